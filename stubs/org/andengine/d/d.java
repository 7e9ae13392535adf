// Plain stand-in for the 2D game engine's populate-scene callback.
package org.andengine.d;

public interface d {
	/** The scene is populated. */
	void a();
}
