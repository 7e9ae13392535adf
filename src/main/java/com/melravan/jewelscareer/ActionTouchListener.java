package com.melravan.jewelscareer;

class ActionTouchListener implements org.andengine.c.e.b {
    final VibrateActionTouchSprite parent;

    ActionTouchListener(VibrateActionTouchSprite parent){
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
        // Only this callback acts. The other three are empty, so only this step resumes the
        // game.
        this.parent.activity.resumeGame();
    }

    @Override
    public void b(org.andengine.c.e.a_2 pSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }
}
