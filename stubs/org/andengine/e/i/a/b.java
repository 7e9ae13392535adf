// Plain stand-in for one of the 2D game engine's ease functions.
package org.andengine.e.i.a;

public class b implements c {
	private static final b SHARED = new b();

	/** The shared instance. */
	public static b a() {
		return SHARED;
	}
}
