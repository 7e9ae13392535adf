// Plain stand-in for the 2D game engine's music factory: checks that the asset exists, no sound.
package org.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public class b {
	private static String base = "";

	/** Sets the asset base path. */
	public static void a(String path) {
		base = path;
	}

	/** Music for an asset; throws IOException when the asset is missing. */
	public static a_2 a(c manager, Context context, String path) throws IOException {
		context.getAssets().open(base + path).close();
		return new a_2();
	}
}
