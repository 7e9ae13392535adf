// Plain stand-in for the 2D game engine's tiled texture region: a tile size, a tile count and what it shows, no rendering.
package org.andengine.opengl.c.c;

public class f implements c {
	private final Object shown;
	private float width;
	private final float height;
	private final int tiles;

	/** Engine plumbing: a region of tiles whose toString is what it shows (the asset path). */
	public f(Object shown, float width, float height, int tiles) {
		this.shown = shown;
		this.width = width;
		this.height = height;
		this.tiles = tiles;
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

	@Override
	public int tiles() {
		return tiles;
	}

	/** Deep copy. */
	public f k() {
		return new f(shown, width, height, tiles);
	}

	/** Host hook: the asset path. */
	@Override
	public String toString() {
		return String.valueOf(shown);
	}
}
