/*
 * A texture whose constructor hands itself and a BlankBitmapSource of its own width and height, at
 * 0, 0, to a helper.
 */
package com.game.common;

import org.andengine.opengl.c.a.a.a_2;

public class BlankTexture extends a_2 {

	public BlankTexture(final org.andengine.opengl.c.e pTextureManager, final int pWidth, final int pHeight, org.andengine.opengl.c.f pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
		org.andengine.opengl.c.a.a.b.a(this, new BlankBitmapSource(pWidth, pHeight), 0, 0);
	}
	
}
