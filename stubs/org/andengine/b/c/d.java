// Plain stand-in for the 2D game engine's audio options: stored only.
package org.andengine.b.c;

public class d {
	private boolean music;
	private boolean sound;

	/** Needs music; returns these options. */
	public d a(boolean needsMusic) {
		music = needsMusic;
		return this;
	}

	/** Needs sound. */
	public void b(boolean needsSound) {
		sound = needsSound;
	}
}
