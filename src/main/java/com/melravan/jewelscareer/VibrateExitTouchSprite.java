/*
 * A game-screen sprite that, on each touch-down, calls buttonSound.d() if effectOn is set and
 * buttonSound exists. It then passes a(...) the 0, 1, 0 frame sequence with an
 * ExitActivityListener, which ends the activity. Every touch returns true, whatever its action.
 */
package com.melravan.jewelscareer;

import android.view.MotionEvent;

class VibrateExitTouchSprite extends org.andengine.c.e.a_2 {
    final JewelsCareerActivity activity;

    VibrateExitTouchSprite(JewelsCareerActivity activity, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
            if (MainActivity.effectOn && MainActivity.buttonSound != null) {
                MainActivity.buttonSound.d();
            }
            a(new long[]{50, 50, 50}, new int[]{0, 1, 0}, 0, new ExitActivityListener(this));
        }
        return true;
    }
}
