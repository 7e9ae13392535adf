// Plain stand-in for the 2D game engine's tiled texture region: width and height are one tile's.
package org.andengine.opengl.c.c;

public interface c extends b {
	/** Engine plumbing: the number of tiles. */
	int tiles();
}
