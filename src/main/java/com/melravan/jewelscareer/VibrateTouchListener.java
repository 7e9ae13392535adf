/*
 * Listener created by VibrateTouchSprite. Only its one-argument a(...) acts, handing a new
 * ShowLevelRunnable to the activity's a(...); that runnable calls gameController.retryLevel, so
 * this path restarts the level.
 */
package com.melravan.jewelscareer;

class VibrateTouchListener implements org.andengine.c.e.b {
    final  VibrateTouchSprite parent;

    VibrateTouchListener(VibrateTouchSprite parent){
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
        this.parent.activity.a(new ShowLevelRunnable(this));
    }

    @Override
    public void b(org.andengine.c.e.a_2 pSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }
}
