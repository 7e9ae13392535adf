/*
 * Follows the same path as ExitJewel. While state is 0, each b(float) call lowers p() by 3. Once
 * p() is below the negative of b_(), it posts a PenaltyTask through activity.a. activity is
 * package-visible so that the task can reach gameController.
 */
package com.melravan.jewelscareer.sprites;

import com.melravan.jewelscareer.JewelsCareerActivity;

public class PenaltyJewel extends Jewel {
    private int state;
    JewelsCareerActivity activity;

    public PenaltyJewel(float pX, float pY, float pWidth, float pHeight,
			org.andengine.opengl.c.c.f pTextureRegion, JewelsCareerActivity activity,
			org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pSpriteVertexBufferObject);
        this.activity = activity;
    }

    private void scheduleRemoval() {
        activity.a(new PenaltyTask(this));
    }


    public void setState(int state) {
        this.state = state;
    }

	
    @Override
    protected void b(float pSecondsElapsed) {
        super.b(pSecondsElapsed);
        if (state == 0) {
            b(p() - 3, q());
            if (p() < -b_()) {
                scheduleRemoval();
            }
        }
    }
}
