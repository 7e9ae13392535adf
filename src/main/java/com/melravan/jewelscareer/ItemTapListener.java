package com.melravan.jewelscareer;

import com.melravan.jewelscareer.sprites.IndexedSprite;

/**
 * Only the one-argument callback acts. It passes the sprite given at construction, not the animated
 * sprite, to GameBoard.removeIndexedSprite.
 */
class ItemTapListener implements org.andengine.c.e.b {
    final GameBoard owner;
    private final IndexedSprite particle;

    ItemTapListener(GameBoard gameBoard, IndexedSprite sprite) {
        owner = gameBoard;
        particle = sprite;
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite, int pOldFrameIndex,
                  int pNewFrameIndex) {

    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite) {
        GameBoard.removeIndexedSprite(owner, particle);
    }

    @Override
    public void b(org.andengine.c.e.a_2 pSprite, int pRemainingLoopCount,
                  int pInitialLoopCount) {

    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite, int pInitialLoopCount) {

    }
}
