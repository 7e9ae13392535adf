/*
 * Moves a Jewel along a two-leg path chosen by phase, which starts at 0. In phase 0, each b(float)
 * call lowers p() by 3 until it is below the negative of b_(). Phase 1 then raises it by 3 per
 * call until it reaches targetX, passes targetX, targetY and targetScale on, and enters phase 2,
 * where no more steps are taken. The target position and scale should be set before phase 1 ends.
 */
package com.melravan.jewelscareer.sprites;

import com.melravan.jewelscareer.JewelsCareerActivity;

public class EntranceJewel extends Jewel {
    private int fragmentIndex;
    private float targetX;
    private float targetY;
    private float targetScale;
    private int phase;

    public EntranceJewel(float pX, float pY, float pWidth, float pHeight,
			org.andengine.opengl.c.c.f pTextureRegion,
			org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pSpriteVertexBufferObject);
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void setTargetPosition(float x, float y) {
        this.targetX = x;
        this.targetY = y;

    }

    public int getPhase() {
        return phase;
    }

    @Override
    protected void b(float pSecondsElapsed) {
        super.b(pSecondsElapsed);
        if (phase == 0) {
            // The step is a fixed 3 per call, so the distance moved per call does not depend on
            // pSecondsElapsed.
            b(p() - 3, q());
            if (p() < -b_()) {
                phase = 1;
                // On entering phase 1 the second argument becomes targetY while the first stays
                // p(), so the return leg changes only p().
                b(p(), targetY);
            }
        } else if (phase == 1) {
            b(p() + 3, q());
            if (p() >= targetX) {
                phase = 2;
                // Passing targetX itself removes overshoot: from 98 with targetX 100, the step
                // reaches 101, and then 100 is set.
                b(targetX, targetY);
                // targetScale is 0 unless setTargetScale was called before this point.
                this.e(targetScale);
                if (JewelsCareerActivity.effectsEnabled)
                	JewelsCareerActivity.fragOkSound.d();
            }
        }
    }

    public void setFragmentIndex(int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }


    public void setTargetScale(float targetScale) {
        this.targetScale = targetScale;
    }
}
