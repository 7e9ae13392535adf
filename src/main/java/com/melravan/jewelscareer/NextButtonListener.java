package com.melravan.jewelscareer;

class NextButtonListener implements org.andengine.c.e.b {
    final NextButtonSprite parent;

    NextButtonListener(NextButtonSprite parent) {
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
        // Only this of the four callbacks acts, so the help dialog opens here and not on the tap.
        this.parent.activity.showHelpDialog();
    }

    @Override
    public void b(org.andengine.c.e.a_2 pSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }
}
