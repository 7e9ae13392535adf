// Plain stand-in for the 2D game engine's rotation modifier: no rendering.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class h extends b {
	private final float from;
	private final float to;

	public h(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	@Override
	void apply(c_2 item, float p) {
		item.d(from + (to - from) * p);
	}

	@Override
	b copy() {
		return new h(duration, from, to);
	}
}
