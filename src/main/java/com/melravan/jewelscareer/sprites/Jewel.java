/*
 * Gives board jewels plain state on top of a_2, which game code sets and reads: a type, a cell,
 * flags and a move state. The setters accept any value, and no field affects another.
 * EntranceJewel, ExitJewel and PenaltyJewel subclass it, and the exit and penalty tasks clear its
 * moving flag.
 */
package com.melravan.jewelscareer.sprites;

import org.andengine.c.e.a_2;

public class Jewel extends a_2 {
    /**
     * SETTLED and SLIDING are mutable statics; nothing in this class reads them.
     */
    public static int SLIDING = 2;
    public static int SETTLED = 1;
    private int type;
    private boolean moving;
    /**
     * The board cell, set only by setCell and read 0 until then.
     */
    private int row;
    private int column;
    private boolean bonus;
    /**
     * moveState holds any int; this class gives it no meaning and never compares it with SLIDING
     * or SETTLED.
     */
    private int moveState;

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

    public void setBonus(boolean bonus) {
        this.bonus = bonus;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setMoveState(int moveState) {
        this.moveState = moveState;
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
        return bonus;
    }

    public int getMoveState() {
        return moveState;
    }

}
