/*
 * Listener created by PlayButtonSprite. Of its four callbacks only the one-argument a(...) acts,
 * calling openMarketPage on the sprite's MainActivity, so this button leads to that page rather
 * than into a game.
 */
package com.melravan.jewelscareer;

class PlayButtonListener implements org.andengine.c.e.b {
    final PlayButtonSprite parent;

    PlayButtonListener(PlayButtonSprite parent) {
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
        this.parent.activity.openMarketPage();
    }

    @Override
    public void b(org.andengine.c.e.a_2 pSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }
}
