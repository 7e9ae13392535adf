// Plain stand-in for the 2D game engine's camera scene: a scene shown over another; its position offsets its children.
package org.andengine.c.c.b;

public class a_2 extends org.andengine.c.c.e {
	/** The camera matters only for drawing, so it is not kept. */
	public a_2(org.andengine.b.a.a_2 camera) {
	}
}
