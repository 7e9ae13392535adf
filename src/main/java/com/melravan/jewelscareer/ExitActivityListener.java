/*
 * Listener created by VibrateExitTouchSprite. Of its four callbacks only the one-argument a(...)
 * acts: if musicOn is set, currentMusic exists and its i() returns false, it calls
 * currentMusic.d(), then finishes the owning JewelsCareerActivity.
 */
package com.melravan.jewelscareer;

class ExitActivityListener implements org.andengine.c.e.b {
    final VibrateExitTouchSprite parent;

    ExitActivityListener(VibrateExitTouchSprite parent) {
        this.parent = parent;
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite, int pInitialLoopCount) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite, int pOldFrameIndex, int pNewFrameIndex) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite) {
        if (MainActivity.musicOn && MainActivity.currentMusic != null && !MainActivity.currentMusic.i()) {
            MainActivity.currentMusic.d();
        }
        this.parent.activity.finish();
    }

    @Override
    public void b(org.andengine.c.e.a_2 pSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }
}
