// Plain stand-in for the 2D game engine's music: keeps its state only, plays no sound.
package org.andengine.a.b;

public class a_2 {
	private boolean looping;
	private boolean playing;

	/** Sets looping. */
	public void a(boolean loop) {
		looping = loop;
	}

	/** Play. */
	public void d() {
		// Stays true: no track ever ends here.
		playing = true;
	}

	/** Pause. */
	public void e() {
		playing = false;
	}

	/** Is playing. */
	public boolean i() {
		return playing;
	}
}
