// Plain stand-in for the 2D game engine's texture options.
package org.andengine.opengl.c;

public class f {
	/** Bilinear. */
	public static final f b = new f();
}
