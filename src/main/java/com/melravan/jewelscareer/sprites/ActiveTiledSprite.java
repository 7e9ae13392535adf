/*
 * Adds to org.andengine.c.e.e a boolean active flag that starts false; callers set and read it,
 * and this class only stores and returns it.
 */
package com.melravan.jewelscareer.sprites;

public class ActiveTiledSprite extends org.andengine.c.e.e {
    private boolean active;

    public ActiveTiledSprite(float pX, float pY, float pWidth, float pHeight,
			org.andengine.opengl.c.c.d pTextureRegion, org.andengine.opengl.d.e pTiledVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pTiledVertexBufferObject);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

}
