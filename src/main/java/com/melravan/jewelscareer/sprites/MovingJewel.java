/*
 * Sends a jewel toward a stored target and credits gameController.timerArc when its listener
 * fires. moveToTarget calls t(), builds a g modifier from the current p() and q() to targetX and
 * targetY with a MoveListener, and attaches it. The listener's b path calls finishMove, which
 * raises timerArc, calls updateTimerArc and posts a FinishMoveTask that calls s() and clears
 * enabled. setTarget must come before moveToTarget, because the target otherwise stays at 0, 0.
 */
package com.melravan.jewelscareer.sprites;

import com.melravan.jewelscareer.JewelsCareerActivity;

public class MovingJewel extends org.andengine.c.e.e {
    private float targetX;
    private float targetY;
    private int type;
    private boolean enabled;
    private JewelsCareerActivity activity;
    private boolean doubleScore;

    public MovingJewel(float pX, float pY, org.andengine.opengl.c.c.d pTextureRegion,
			JewelsCareerActivity activity, org.andengine.opengl.d.e pTiledVertexBufferObject) {
		super(pX, pY, pTextureRegion, pTiledVertexBufferObject);
        this.activity = activity;
        this.doubleScore = false;
    }

    final void finishMove() {
    	// doubleScore adds 1 instead of 0.5, so from 3 the arc becomes 4 rather than 3.5;
    	// ClampedValueSprite keeps it non-negative.
    	if (doubleScore)
    		activity.gameController.timerArc.setValue(activity.gameController.timerArc.getValue() + 1);
    	else
    		activity.gameController.timerArc.setValue(activity.gameController.timerArc.getValue() + 0.5f);
    	activity.gameController.updateTimerArc();
        activity.a(new FinishMoveTask(this));
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEnabled(boolean b) {
        enabled = b;
    }

    public int getType() {
        return type;
    }

    public void setDoubleScore(boolean doubleScore) {
        this.doubleScore = doubleScore;
    }

    public void setTarget(float x, float y) {
        this.targetX = x;
        this.targetY = y;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void moveToTarget() {
        t();
        // Duration is the result of a(p(), q(), targetX, targetY) divided by 300, so a result of
        // 150 gives 0.5.
        float duration = org.andengine.e.h.a.a(p(), q(), targetX, targetY) / 300f;
		org.andengine.c.a.g moveModifier = new org.andengine.c.a.g(duration, p(), targetX, q(), targetY, new MoveListener(this));
		moveModifier.a(true);
		a(moveModifier);
    }

}
