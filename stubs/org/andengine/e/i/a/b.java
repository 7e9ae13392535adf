// Plain stand-in for the 2D game engine's ease function (a shared instance): the stand-in moves linearly.
package org.andengine.e.i.a;

public class b implements c {
	private static final b SHARED = new b();

	/** The shared instance. */
	public static b a() {
		return SHARED;
	}
}
