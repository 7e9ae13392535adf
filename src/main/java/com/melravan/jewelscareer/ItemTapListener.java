package com.melravan.jewelscareer;

import com.melravan.jewelscareer.sprites.IndexedSprite;

/**
 * Only the one-argument callback acts. It passes the sprite given at construction, not the tapped
 * sprite, to GameBoard.removeIndexedSprite.
 */
class ItemTapListener implements org.andengine.c.e.b {
    final GameBoard owner;
    private final IndexedSprite item;

    ItemTapListener(GameBoard gameBoard, IndexedSprite sprite) {
        owner = gameBoard;
        item = sprite;
    }

    @Override
    public void a(org.andengine.c.e.a_2 pTappedSprite, int pTouchAreaLocalX,
                  int pTouchAreaLocalY) {

    }

    @Override
    public void a(org.andengine.c.e.a_2 pTappedSprite) {
        GameBoard.removeIndexedSprite(owner, item);
    }

    @Override
    public void b(org.andengine.c.e.a_2 pTappedSprite, int pTouchAreaLocalX,
                  int pTouchAreaLocalY) {

    }

    @Override
    public void a(org.andengine.c.e.a_2 pTappedSprite, int pTouchAreaLocalX) {

    }
}
