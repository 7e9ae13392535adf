// Plain stand-in for the 2D game engine's sprite: a region with a size, no rendering.
package org.andengine.c.e;

public class e extends org.andengine.c.a_2 implements org.andengine.c.c.d {
	private final org.andengine.opengl.c.c.b region;
	private float width;
	private final float height;
	private int source;
	private int destination;
	private final org.andengine.opengl.d.f buffer = new org.andengine.opengl.d.f();

	public e(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
		this(x, y, region.width(), region.height(), region, vbom);
	}

	public e(float x, float y, float width, float height, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
		b(x, y);
		this.width = width;
		this.height = height;
		this.region = region;
	}

	/** Width. */
	public float b_() {
		return width;
	}

	/** Height. */
	public float D() {
		return height;
	}

	/** Contains a scene point: its position plus its parents' positions; rotation and scale are ignored. */
	@Override
	public boolean a(float x, float y) {
		float left = 0;
		float top = 0;
		for (org.andengine.c.a_2 n = this; n != null; n = n.getParent()) {
			left += n.p();
			top += n.q();
		}
		return x >= left && x < left + width && y >= top && y < top + height;
	}

	/** Area touched: not handled unless a subclass says so. */
	@Override
	public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
		return false;
	}

	/** Blend function (stored only). */
	public void b(int source, int destination) {
		this.source = source;
		this.destination = destination;
	}

	/** Texture region. */
	public org.andengine.opengl.c.c.b I() {
		return region;
	}

	/** Sets the width. */
	public void g(float width) {
		this.width = width;
	}

	/** Its vertex buffer object. */
	public org.andengine.opengl.d.f L() {
		return buffer;
	}
}
