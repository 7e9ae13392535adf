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
     * The board cell, set only by setCell and read 0 until then.
     */
    private int row;
    private int column;
    private boolean selected;
    private int points;

    public Jewel(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.f pTextureRegion,
			org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pSpriteVertexBufferObject);
    }

    public void setCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    public void setBonus(boolean selected) {
        this.selected = selected;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getType() {
        return value;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isMoving() {
        return moving;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public boolean isBonus() {
        return selected;
    }

    public int getPoints() {
        return points;
    }

}
