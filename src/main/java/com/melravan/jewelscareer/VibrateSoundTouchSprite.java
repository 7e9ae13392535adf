/*
 * A game-screen sprite that starts the score-sharing path. On an accepted touch-down it calls
 * buttonSound.d() when effects are on, then passes a(...) the 50, 50, 50 durations, the 0, 1, 0
 * frames and a VibrateSoundTouchListener.
 */
package com.melravan.jewelscareer;

import android.view.MotionEvent;

class VibrateSoundTouchSprite extends org.andengine.c.e.a_2 {
    final JewelsCareerActivity activity;

    VibrateSoundTouchSprite(JewelsCareerActivity activity, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Both conditions must hold: a touch-down while c_() returns false does nothing, yet it
        // still returns true below.
        if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN && c_()) {
            if (MainActivity.effectOn && MainActivity.buttonSound != null) {
                MainActivity.buttonSound.d();
            }
            a(new long[]{50, 50, 50}, new int[]{0, 1, 0}, 0, new VibrateSoundTouchListener(this));
        }
        return true;
    }
}
