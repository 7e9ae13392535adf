package com.melravan.jewelscareer;

class ActionTouchListener implements org.andengine.c.e.b {
    final VibrateActionTouchSprite parent;

    ActionTouchListener(VibrateActionTouchSprite parent){
        this.parent=parent;
    }

    @Override
    public void a(org.andengine.c.e.a_2 pModifier, int pVibrationIndex) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pModifier, int pRemainingLoopCount, int pInitialLoopCount) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pModifier) {
        // Only this callback acts. The other three are empty, so only this step resumes the
        // game.
        this.parent.activity.resumeGame();
    }

    @Override
    public void b(org.andengine.c.e.a_2 pModifier, int pRemainingLoopCount, int pInitialLoopCount) {
    }
}
