/*
 * applyValue passes the same value to a on I() and then to g, and finally calls c on L() with this
 * sprite, in that order.
 */
package com.melravan.jewelscareer.sprites;

public class ValueSprite extends org.andengine.c.e.e {

	public ValueSprite(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pTiledVertexBufferObject) {
		super(pX, pY, pTextureRegion, pTiledVertexBufferObject);
	}

	public void applyValue(float value) {
		I().a(value);
		g(value);
        L().c(this);
	}
}
