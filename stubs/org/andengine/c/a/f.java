// Plain stand-in for the 2D game engine's loop modifier: -1 loops forever, 0 runs once.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class f extends b {
	private final b part;
	private final int count;
	private int done;

	public f(org.andengine.e.i.e modifier, int count) {
		this(modifier, count, null);
	}

	public f(org.andengine.e.i.e modifier, int count, e listener) {
		super(0, listener);
		part = (b) modifier;
		this.count = count;
	}

	@Override
	float step(float seconds, c_2 item) {
		while (true) {
			float before = seconds;
			seconds = part.run(seconds, item);
			if (!part.finished) {
				return 0;
			}
			done++;
			if (count >= 0 && done >= Math.max(count, 1)) {
				finished = true;
				return seconds;
			}
			part.reset();
			if (seconds == before) {
				return 0;
			}
		}
	}

	@Override
	void reset() {
		super.reset();
		done = 0;
		part.reset();
	}

	@Override
	b copy() {
		return new f(part.a(), count, listener);
	}
}
