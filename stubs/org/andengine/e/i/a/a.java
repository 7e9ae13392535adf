// Plain stand-in for one of the 2D game engine's ease functions.
package org.andengine.e.i.a;

public class a implements c {
	private static final a SHARED = new a();

	/** The shared instance. */
	public static a a() {
		return SHARED;
	}
}
