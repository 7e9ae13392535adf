// Plain stand-in for the 2D game engine's texture region: no rendering.
package org.andengine.opengl.c.c;

public interface b {
	/** Sets the texture width. */
	void a(float width);

	/** Engine plumbing: width in pixels. */
	float width();

	/** Engine plumbing: height in pixels. */
	float height();
}
