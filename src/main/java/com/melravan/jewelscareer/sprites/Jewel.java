package com.melravan.jewelscareer.sprites;

import org.andengine.c.e.a_2;

public class Jewel extends a_2 {
    /**
     * TYPE_ONE and TYPE_TWO are mutable statics; nothing in this class reads them.
     */
    public static int TYPE_TWO = 2;
    public static int TYPE_ONE = 1;
    private int value;
    private boolean moving;
    /**
     * width and height are set only by setSize and read 0 until then; they are not the
     * constructor's float sizes.
     */
    private int width;
    private int height;
    private boolean selected;
    private int points;

    public Jewel(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.f pTextureRegion,
			org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pSpriteVertexBufferObject);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isMoving() {
        return moving;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getPoints() {
        return points;
    }

}
