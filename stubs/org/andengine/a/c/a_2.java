// Plain stand-in for the 2D game engine's sound: plays nothing, counts its plays.
package org.andengine.a.c;

public class a_2 {
	/** Host hook: how many times it was played. */
	public int plays;

	/** Play: no sound in the stand-in. */
	public void d() {
		plays++;
	}
}
