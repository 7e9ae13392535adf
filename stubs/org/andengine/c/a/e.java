// Plain stand-in for the 2D game engine's entity modifier listener.
package org.andengine.c.a;

public interface e {
	/** Finished; the item is the entity. */
	void a(org.andengine.e.i.e modifier, Object item);

	/** Started; the item is the entity. */
	void b(org.andengine.e.i.e modifier, Object item);
}
