// Plain stand-in for the 2D game engine's camera: a rectangle of the scene, no rendering.
package org.andengine.b.a;

public class a_2 {
	private float left;
	private float top;
	private final float width;
	private final float height;
	private float first;
	private float second;

	public a_2(float x, float y, float width, float height) {
		left = x;
		top = y;
		this.width = width;
		this.height = height;
	}

	/** Called by the engine on each tick; nothing to do here. */
	public void a(float seconds) {
	}

	/** Centre x. */
	public float h() {
		return left + width / 2;
	}

	/** Centre y. */
	public float i() {
		return top + height / 2;
	}

	/** Sets the centre. */
	public void c(float x, float y) {
		left = x - width / 2;
		top = y - height / 2;
	}

	/** A plain setter: the two values are stored only. */
	public void b(float first, float second) {
		this.first = first;
		this.second = second;
	}

	/** Engine plumbing: width in scene units. */
	public float width() {
		return width;
	}

	/** Engine plumbing: height in scene units. */
	public float height() {
		return height;
	}
}
