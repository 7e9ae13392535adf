// Plain stand-in for the 2D game engine's modifier interface.
package org.andengine.e.i;

public interface e {
	/** Deep copy. */
	e a();

	/** Unregisters itself when finished. */
	void a(boolean autoUnregister);
}
