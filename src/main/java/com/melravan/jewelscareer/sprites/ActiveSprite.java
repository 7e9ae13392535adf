/*
 * Extends a_2 with a single boolean active flag that starts false; callers set and read it, and
 * nothing in this class acts on it.
 */
package com.melravan.jewelscareer.sprites;

import org.andengine.c.e.a_2;

public class ActiveSprite extends a_2 {
    private boolean active;

    public ActiveSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

}
