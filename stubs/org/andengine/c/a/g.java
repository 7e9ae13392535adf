// Plain stand-in for the 2D game engine's move modifier: no rendering; the ease function is ignored.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class g extends b {
	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;

	public g(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, (e) null);
	}

	public g(float duration, float fromX, float toX, float fromY, float toY, org.andengine.e.i.a.c ease) {
		// The ease is dropped, so motion stays linear, where the library maps progress through it.
		this(duration, fromX, toX, fromY, toY, (e) null);
	}

	public g(float duration, float fromX, float toX, float fromY, float toY, e listener) {
		super(duration, listener);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	void apply(c_2 item, float p) {
		item.b(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p);
	}

	@Override
	b copy() {
		return new g(duration, fromX, toX, fromY, toY, listener);
	}
}
