/*
 * While state is 0, each b(float) call lowers p() by 3. Once p() falls below the negative of b_(),
 * it hands an ExitTask to activity.a, and that task calls s() on this jewel and clears its moving
 * flag.
 */
package com.melravan.jewelscareer.sprites;

import com.melravan.jewelscareer.JewelsCareerActivity;

public class ExitJewel extends Jewel {
    private int state;
    private JewelsCareerActivity activity;

    public ExitJewel(float pX, float pY, float pWidth, float pHeight,
			org.andengine.opengl.c.c.f pTextureRegion, JewelsCareerActivity activity,
			org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pSpriteVertexBufferObject);
        this.activity = activity;
    }

    private void scheduleRemoval() {
        activity.a(new ExitTask(this));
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
