// Plain stand-in for the 2D game engine's update handler.
package org.andengine.b.b;

public interface c {
	/** On update. */
	void a(float seconds);

	/** Reset. */
	void d_();
}
