// Plain stand-in for the 2D game engine's touch area.
package org.andengine.c.c;

public interface d {
	/** Area touched, at a point relative to the area; true when handled. */
	boolean a(org.andengine.input.a.a_2 event, float localX, float localY);

	/** Contains a scene point. */
	boolean a(float x, float y);
}
