/*
 * A game-screen sprite for retrying a level. On each touch-down it may call buttonSound.d(), then
 * passes a(...) the 50, 50, 50 durations, the 0, 1, 0 frames and a VibrateTouchListener, and it
 * returns true for every touch.
 */
package com.melravan.jewelscareer;

import android.view.MotionEvent;

class VibrateTouchSprite extends org.andengine.c.e.a_2 {
    final JewelsCareerActivity activity;

    VibrateTouchSprite(JewelsCareerActivity activity, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
            // This check reads JewelsCareerActivity.effectsEnabled, while every other sound check
            // in these files reads MainActivity.effectOn.
            if (JewelsCareerActivity.effectsEnabled && MainActivity.buttonSound != null) {
                MainActivity.buttonSound.d();
            }
            a(new long[]{50, 50, 50}, new int[]{0, 1, 0}, 0, new VibrateTouchListener(this));
        }
        return true;
    }
}
