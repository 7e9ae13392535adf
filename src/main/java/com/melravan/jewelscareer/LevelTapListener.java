package com.melravan.jewelscareer;

import com.melravan.jewelscareer.sprites.ActiveSprite;

/**
 * Only the one-argument callback acts. It passes the sprite given at construction, not the animated
 * sprite, to GameBoard.removeParticle.
 */
class LevelTapListener implements org.andengine.c.e.b {
    final GameBoard owner;
    private final ActiveSprite particle;

    LevelTapListener(GameBoard gameBoard, ActiveSprite activeSprite) {
        owner = gameBoard;
        particle = activeSprite;
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite, int pOldFrameIndex,
                  int pNewFrameIndex) {

    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite) {
        GameBoard.removeParticle(owner, particle);
    }

    @Override
    public void b(org.andengine.c.e.a_2 pSprite, int pRemainingLoopCount,
                  int pInitialLoopCount) {

    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite, int pInitialLoopCount) {

    }
}
