// Plain stand-in for the 2D game engine's timer callback.
package org.andengine.b.b.b;

public interface a {
	/** The timer's time has passed. */
	void a(b timer);
}
