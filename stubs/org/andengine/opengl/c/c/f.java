// Plain stand-in for the 2D game engine's tiled texture region: a region of tiles, width and height one tile's, no rendering.
package org.andengine.opengl.c.c;

public class f extends d implements c {
	private final int tiles;

	/** Engine plumbing: a region of tiles whose toString is what it shows (the asset path). */
	public f(Object shown, float width, float height, int tiles) {
		super(shown, width, height);
		this.tiles = tiles;
	}

	@Override
	public int tiles() {
		return tiles;
	}

	/** Deep copy. */
	public f k() {
		return new f(toString(), width(), height(), tiles);
	}
}
