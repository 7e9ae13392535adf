package com.melravan.jewelscareer;

import com.melravan.jewelscareer.sprites.ActiveSprite;

/**
 * Only the one-argument callback acts. It passes the sprite given at construction, not the tapped
 * sprite, to GameBoard.removeParticle.
 */
class LevelTapListener implements org.andengine.c.e.b {
    final GameBoard owner;
    private final ActiveSprite level;

    LevelTapListener(GameBoard gameBoard, ActiveSprite activeSprite) {
        owner = gameBoard;
        level = activeSprite;
    }

    @Override
    public void a(org.andengine.c.e.a_2 pTappedSprite, int pTouchAreaLocalX,
                  int pTouchAreaLocalY) {

    }

    @Override
    public void a(org.andengine.c.e.a_2 pTappedSprite) {
        GameBoard.removeParticle(owner, level);
    }

    @Override
    public void b(org.andengine.c.e.a_2 pTappedSprite, int pTouchAreaLocalX,
                  int pTouchAreaLocalY) {

    }

    @Override
    public void a(org.andengine.c.e.a_2 pTappedSprite, int pTouchAreaLocalX) {

    }
}
