// Plain stand-in for the 2D game engine's sound: plays nothing.
package org.andengine.a.c;

public class a_2 {
	/** Play: no sound in the stand-in. */
	public void d() {
	}
}
