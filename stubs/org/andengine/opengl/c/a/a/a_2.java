// Plain stand-in for the 2D game engine's bitmap texture atlas: keeps its sources, no rendering.
package org.andengine.opengl.c.a.a;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

public class a_2 {
	final ArrayList<org.andengine.opengl.c.a.a.a.c> sources = new ArrayList<>();
	/** The asset path shown at each position, shared by the regions made there. */
	final HashMap<String, StringBuilder> shown = new HashMap<>();

	/**
	 * The manager, size and options are ignored in this stub, while the library's atlas keeps
	 * them.
	 */
	public a_2(org.andengine.opengl.c.e manager, int width, int height, org.andengine.opengl.c.f options) {
	}

	/** Load: asks each source for its bitmap. */
	public void f() {
		for (org.andengine.opengl.c.a.a.a.c source : sources) {
			if (source.a(Bitmap.Config.ARGB_8888) == null) {
				throw new IllegalStateException("no bitmap from " + source);
			}
		}
	}

	/** Clears its sources. */
	public void l() {
		sources.clear();
	}
}
