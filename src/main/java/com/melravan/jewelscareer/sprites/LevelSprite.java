/*
 * Stores a level from 1 to 3 and passes level minus one to g, alongside an unrelated active flag.
 */
package com.melravan.jewelscareer.sprites;

import org.andengine.c.e.a_2;

public class LevelSprite extends a_2 {
    private int level;
    private boolean active;

    public LevelSprite(float pX, float pY, float pWidth, float pHeight,
			org.andengine.opengl.c.c.f pTextureRegion,
			org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pSpriteVertexBufferObject);
    }

    public void setLevel(int level) {
        this.level = level;
        // Out-of-range input falls back to 1, so setLevel(0) or setLevel(5) stores 1 and calls
        // g(0); levels 1 to 3 map to 0 to 2.
        if (this.level > 3 || this.level <= 0) {
        	this.level = 1;
        }
        g(this.level - 1);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public int getLevel() {
        return level;
    }
}
