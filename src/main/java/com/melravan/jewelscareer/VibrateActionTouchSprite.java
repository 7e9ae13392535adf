/*
 * A game-screen sprite. On each touch-down it calls buttonSound.d() when effects are on, then
 * passes a(...) the durations 50, 50, 50, the frames 0, 1, 0, a 0 and an ActionTouchListener,
 * whose one-argument callback resumes the game. It returns true for every touch, including the
 * ones it ignores.
 */
package com.melravan.jewelscareer;

import android.view.MotionEvent;

class VibrateActionTouchSprite extends org.andengine.c.e.a_2 {
    final JewelsCareerActivity activity;

    VibrateActionTouchSprite(JewelsCareerActivity activity, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
            if (MainActivity.effectOn && MainActivity.buttonSound != null) {
                MainActivity.buttonSound.d();
            }
            a(new long[]{50, 50, 50}, new int[]{0, 1, 0}, 0, new ActionTouchListener(this));
        }
        return true;
    }
}
