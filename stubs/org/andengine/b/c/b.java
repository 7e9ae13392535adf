// Plain stand-in for the 2D game engine's engine options.
package org.andengine.b.c;

public class b {
	private final org.andengine.b.a.a_2 camera;
	private final d audio = new d();

	public b(boolean fullScreen, e orientation, org.andengine.b.c.a.b policy, org.andengine.b.a.a_2 camera) {
		// Keeps the camera only; the library keeps all four.
		this.camera = camera;
	}

	/** Audio options. */
	public d d() {
		return audio;
	}

	/** Engine plumbing: the camera. */
	public org.andengine.b.a.a_2 camera() {
		return camera;
	}
}
