// Plain stand-in for the 2D game engine's sprite vertex buffer object: no rendering.
package org.andengine.opengl.d;

public class f {
	/** Updates the sprite's texture coordinates: nothing to do without rendering. */
	public void c(org.andengine.c.e.e sprite) {
	}
}
