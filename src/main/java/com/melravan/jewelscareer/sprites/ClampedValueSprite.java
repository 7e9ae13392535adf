/*
 * Holds a float value beside the a_2 base it extends, and never lets it drop below zero.
 */
package com.melravan.jewelscareer.sprites;

import org.andengine.c.b.a_2;

public class ClampedValueSprite extends a_2 {
    private float value;

    public ClampedValueSprite(float pX, float pY, float pWidth,
			float pHeight, org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pSpriteVertexBufferObject);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        // Negative input is stored as 0, so setValue(-2.5f) leaves 0; there is no upper bound, and
        // NaN is kept because NaN < 0 is false.
        this.value = value;
        if (this.value < 0)	{
        	this.value = 0;
        }
    }
}
