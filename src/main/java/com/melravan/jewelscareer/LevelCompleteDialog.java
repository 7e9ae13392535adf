/*
 * A sprite subclass that adds only a reference to its GameBoard. The position, texture region and
 * buffer manager go straight to the superclass constructor.
 */
package com.melravan.jewelscareer;

/**
 * The banner shown over the board; it keeps the board it belongs to.
 */
class LevelCompleteDialog extends org.andengine.c.e.e {
	final GameBoard owner;
	LevelCompleteDialog(GameBoard owner, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}
}
