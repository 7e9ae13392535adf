/*
 * Listener created by VibrateSoundTouchSprite. Only its one-argument a(...) acts, passing a new
 * ShareScoreRunnable to the activity's a(...), so the share intent is built inside that runnable
 * rather than here.
 */
package com.melravan.jewelscareer;

class VibrateSoundTouchListener implements org.andengine.c.e.b {
    final  VibrateSoundTouchSprite parent;

    VibrateSoundTouchListener(VibrateSoundTouchSprite parent){
        this.parent=parent;
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite, int pInitialLoopCount) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite, int pOldFrameIndex, int pNewFrameIndex) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite) {
        parent.activity.a(new ShareScoreRunnable(this));
    }

    @Override
    public void b(org.andengine.c.e.a_2 pSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }
}
