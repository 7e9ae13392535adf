// Plain stand-in for the 2D game engine's ease function (a shared instance): the stand-in moves linearly.
package org.andengine.e.i.a;

public class a implements c {
	private static final a SHARED = new a();

	/** The shared instance. */
	public static a a() {
		return SHARED;
	}
}
