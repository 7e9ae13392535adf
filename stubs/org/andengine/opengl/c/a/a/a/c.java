// Plain stand-in for the 2D game engine's bitmap atlas source.
package org.andengine.opengl.c.a.a.a;

import android.graphics.Bitmap;

public interface c {
	/** Its bitmap. */
	Bitmap a(Bitmap.Config config);
}
