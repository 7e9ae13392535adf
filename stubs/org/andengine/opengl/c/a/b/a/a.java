// Plain stand-in for the 2D game engine's black-pawn atlas builder: the spacing matters only for drawing.
package org.andengine.opengl.c.a.b.a;

public class a {
	public a(int sourceSpacing, int sourcePadding, int atlasPadding) {
	}
}
