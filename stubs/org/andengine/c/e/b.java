// Plain stand-in for the 2D game engine's animation listener.
package org.andengine.c.e;

public interface b {
	/** Started, with its loop count. */
	void a(a_2 sprite, int loops);

	/** Frame changed, from one frame index to the next. */
	void a(a_2 sprite, int oldFrame, int newFrame);

	/** A loop finished, with the loops left and the loop count. */
	void b(a_2 sprite, int loopsLeft, int loops);

	/** Finished. */
	void a(a_2 sprite);
}
