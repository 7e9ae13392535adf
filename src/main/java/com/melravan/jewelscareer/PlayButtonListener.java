package com.melravan.jewelscareer;

class PlayButtonListener implements org.andengine.c.e.b {
    final PlayButtonSprite parent;

    PlayButtonListener(PlayButtonSprite parent) {
        this.parent = parent;
    }

    @Override
    public void a(org.andengine.c.e.a_2 pModifier, int pVibrationIndex) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pModifier, int pRemainingLoopCount, int pInitialLoopCount) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pModifier) {
        // Only this callback acts. openMarketPage runs from here, not directly on the tap.
        this.parent.activity.openMarketPage();
    }

    @Override
    public void b(org.andengine.c.e.a_2 pModifier, int pRemainingLoopCount, int pInitialLoopCount) {
    }
}
