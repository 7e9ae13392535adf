// Plain stand-in for the 2D game engine's scene touch listener.
package org.andengine.c.c;

public interface c {
	/** A touch no touch area took; true when handled. */
	boolean a(e scene, org.andengine.input.a.a_2 event);
}
