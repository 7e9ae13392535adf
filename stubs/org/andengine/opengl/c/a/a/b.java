// Plain stand-in for the 2D game engine's texture region factory: sizes come from the asset images, no rendering.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class b {
	private static String base = "";

	/** Sets the asset base path. */
	public static void a(String path) {
		// Any path is taken here, while the library rejects one that is neither empty nor ending
		// in a slash.
		base = path;
	}

	/** A region showing a whole asset image. */
	public static org.andengine.opengl.c.c.d a(c atlas, Context context, String path) {
		int[] size = size(context, base + path);
		atlas.sizes.add(size);
		return new org.andengine.opengl.c.c.d(base + path, size[0], size[1]);
	}

	/** A tiled region: the asset image split into cols x rows tiles. */
	public static org.andengine.opengl.c.c.f a(c atlas, Context context, String path, int cols, int rows) {
		int[] size = size(context, base + path);
		atlas.sizes.add(size);
		return new org.andengine.opengl.c.c.f(base + path, size[0] / cols, size[1] / rows, cols * rows);
	}

	/** A region showing an asset image placed at x, y; a later image placed there shows instead. */
	public static org.andengine.opengl.c.c.d a(a_2 atlas, Context context, String path, int x, int y) {
		String file = base + path;
		int[] size = size(context, file);
		atlas.sources.add(config -> decode(context, file));
		StringBuilder shown = atlas.shown.computeIfAbsent(x + "," + y, k -> new StringBuilder());
		shown.setLength(0);
		shown.append(file);
		return new org.andengine.opengl.c.c.d(shown, size[0], size[1]);
	}

	/** Places a source at x, y. */
	public static void a(a_2 atlas, org.andengine.opengl.c.a.a.a.c source, int x, int y) {
		// The position is ignored here, while the library places the source's pixels at x, y.
		atlas.sources.add(source);
	}

	/** Reads an asset image's bounds; a missing asset or one that is not an image fails loudly. */
	private static int[] size(Context context, String file) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(file)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException(file, e);
		}
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			throw new IllegalArgumentException("not an image: " + file);
		}
		return new int[] { bounds.outWidth, bounds.outHeight };
	}

	private static Bitmap decode(Context context, String file) {
		try (InputStream in = context.getAssets().open(file)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalArgumentException(file, e);
		}
	}
}
