// Plain stand-in for the 2D game engine's sequence modifier: runs its modifiers one after another.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class j extends b {
	private final b[] parts;
	private int index;

	public j(org.andengine.e.i.e... parts) {
		this((e) null, parts);
	}

	/**
	 * Accepts an empty list and finishes on its first step; the engine's sequence modifier throws
	 * IllegalArgumentException when given no modifiers.
	 */
	public j(e listener, org.andengine.e.i.e... parts) {
		super(0, listener);
		this.parts = new b[parts.length];
		for (int k = 0; k < parts.length; k++) {
			this.parts[k] = (b) parts[k];
		}
	}

	@Override
	float step(float seconds, c_2 item) {
		while (index < parts.length) {
			seconds = parts[index].run(seconds, item);
			if (!parts[index].finished) {
				return 0;
			}
			index++;
		}
		finished = true;
		return seconds;
	}

	@Override
	void reset() {
		super.reset();
		index = 0;
		for (b part : parts) {
			part.reset();
		}
	}

	@Override
	b copy() {
		org.andengine.e.i.e[] copies = new org.andengine.e.i.e[parts.length];
		for (int k = 0; k < parts.length; k++) {
			copies[k] = parts[k].a();
		}
		return new j(listener, copies);
	}
}
