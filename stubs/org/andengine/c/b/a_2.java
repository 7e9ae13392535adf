// Plain stand-in for the 2D game engine's line: no rendering.
package org.andengine.c.b;

public class a_2 extends org.andengine.c.a_2 {
	private float x2;
	private float y2;
	private float width = 1;

	public a_2(float x1, float y1, float x2, float y2, org.andengine.opengl.d.e vbom) {
		a(x1, y1, x2, y2);
	}

	/** Sets its ends; the first end is its position. */
	public void a(float x1, float y1, float x2, float y2) {
		b(x1, y1);
		this.x2 = x2;
		this.y2 = y2;
	}

	/** Line width. */
	public void g(float width) {
		this.width = width;
	}
}
