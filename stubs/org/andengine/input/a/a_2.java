// Plain stand-in for the 2D game engine's touch event.
package org.andengine.input.a;

public class a_2 {
	private final int action;
	private final float x;
	private final float y;

	/** Engine plumbing: a touch with a MotionEvent action at a scene point. */
	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	/** Action: 0 down, 1 up, 2 move, as MotionEvent. */
	public int e() {
		return action;
	}

	/** Scene x. */
	public float b() {
		return x;
	}

	/** Scene y. */
	public float c() {
		return y;
	}
}
