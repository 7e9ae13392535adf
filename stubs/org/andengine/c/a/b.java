// Plain stand-in for the 2D game engine's entity modifier base: runs for a duration, no rendering.
package org.andengine.c.a;

import org.andengine.c.c_2;

public abstract class b implements org.andengine.e.i.e {
	final float duration;
	final e listener;
	private float elapsed;
	private boolean started;
	boolean finished;
	/**
	 * False by default here, so a finished modifier stays registered unless a(true) was called;
	 * AndEngine's modifiers start with it true.
	 */
	private boolean autoUnregister;

	b(float duration, e listener) {
		this.duration = duration;
		this.listener = listener;
	}

	@Override
	public org.andengine.e.i.e a() {
		b copy = copy();
		copy.autoUnregister = autoUnregister;
		return copy;
	}

	@Override
	public void a(boolean autoUnregister) {
		this.autoUnregister = autoUnregister;
	}

	/** Engine plumbing: advances on the item; true when it is to be unregistered. */
	public boolean update(float seconds, c_2 item) {
		run(seconds, item);
		return finished && autoUnregister;
	}

	/** Runs for up to the given seconds, telling the listener; returns the time left over. */
	float run(float seconds, c_2 item) {
		if (finished) {
			return seconds;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.b(this, item);
			}
		}
		float left = step(seconds, item);
		if (finished && listener != null) {
			listener.a(this, item);
		}
		return left;
	}

	/** Moves the value from start to end over the duration; sets finished; returns the time left over. */
	float step(float seconds, c_2 item) {
		float rest = duration - elapsed;
		if (seconds >= rest) {
			elapsed = duration;
			finished = true;
			seconds -= rest;
		} else {
			elapsed += seconds;
			seconds = 0;
		}
		apply(item, duration > 0 ? elapsed / duration : 1);
		return seconds;
	}

	/** Sets the item to the value at progress p (0 to 1). */
	void apply(c_2 item, float p) {
	}

	void reset() {
		elapsed = 0;
		started = false;
		finished = false;
	}

	abstract b copy();
}
