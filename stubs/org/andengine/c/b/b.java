// Plain stand-in for the 2D game engine's rectangle: no rendering.
package org.andengine.c.b;

public class b extends org.andengine.c.a_2 {
	private final float width;
	private final float height;
	private int source;
	private int destination;

	public b(float x, float y, float width, float height, org.andengine.opengl.d.e vbom) {
		b(x, y);
		this.width = width;
		this.height = height;
	}

	/** Blend function (stored only). */
	public void b(int source, int destination) {
		this.source = source;
		this.destination = destination;
	}
}
