// Plain stand-in for the 2D game engine's texture region: a size and what it shows, no rendering.
package org.andengine.opengl.c.c;

public class d implements b {
	private final Object shown;
	private float width;
	private final float height;

	/** Engine plumbing: a region whose toString is what it shows (the asset path). */
	public d(Object shown, float width, float height) {
		this.shown = shown;
		this.width = width;
		this.height = height;
	}

	@Override
	public void a(float width) {
		this.width = width;
	}

	@Override
	public float width() {
		return width;
	}

	@Override
	public float height() {
		return height;
	}

	/** Deep copy. */
	public d j() {
		return new d(shown, width, height);
	}

	/** Host hook: the asset path. */
	@Override
	public String toString() {
		return String.valueOf(shown);
	}
}
