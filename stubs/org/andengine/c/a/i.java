// Plain stand-in for the 2D game engine's scale modifier: no rendering.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class i extends b {
	private final float from;
	private final float to;

	public i(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	@Override
	void apply(c_2 item, float p) {
		item.e(from + (to - from) * p);
	}

	@Override
	b copy() {
		return new i(duration, from, to);
	}
}
