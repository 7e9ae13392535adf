/*
 * Attaches an int index and a boolean active flag to an a_2 sprite. They start as 0 and false, and
 * this class only stores and returns them and never interprets either.
 */
package com.melravan.jewelscareer.sprites;

import org.andengine.c.e.a_2;

public class IndexedSprite extends a_2 {
    private int index;
    private boolean active;

    public IndexedSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public int getIndex() {
        return index;
    }
}
