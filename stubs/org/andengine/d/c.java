// Plain stand-in for the 2D game engine's create-scene callback.
package org.andengine.d;

public interface c {
	/** Hands the scene to the engine. */
	void a(org.andengine.c.c.e scene);
}
