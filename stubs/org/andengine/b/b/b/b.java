// Plain stand-in for the 2D game engine's timer handler: calls its callback once when its time has passed.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
	private final float seconds;
	private final a callback;
	private float elapsed;
	private boolean done;

	public b(float seconds, a callback) {
		this.seconds = seconds;
		this.callback = callback;
	}

	@Override
	public void a(float dt) {
		if (done) {
			return;
		}
		elapsed += dt;
		if (elapsed >= seconds) {
			done = true;
			callback.a(this);
		}
	}

	@Override
	public void d_() {
		elapsed = 0;
		done = false;
	}
}
