// Plain stand-in for the 2D game engine's base atlas source: keeps its size.
package org.andengine.opengl.c.a.c;

public class a {
	/** Width. */
	protected int c;
	/** Height. */
	protected int d;

	public a(int x, int y, int width, int height) {
		c = width;
		d = height;
	}
}
