// Plain stand-in for the 2D game engine's create-resources callback.
package org.andengine.d;

public interface b {
	/** The resources are made. */
	void a();
}
