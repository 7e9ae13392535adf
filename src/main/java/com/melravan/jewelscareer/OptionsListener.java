/*
 * Listener created by OptionsButtonSprite on each tap. Its three other callbacks are empty, and
 * the one-argument a(...) reaches MainActivity only through the sprite's activity field, so the
 * listener holds no state beyond that parent reference.
 */
package com.melravan.jewelscareer;

class OptionsListener implements org.andengine.c.e.b {
    final OptionsButtonSprite parent;

    OptionsListener(OptionsButtonSprite parent){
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
        // Only this callback acts. It opens the rank dialog, not an options dialog.
        this.parent.activity.showRankDialog();
    }

    @Override
    public void b(org.andengine.c.e.a_2 pSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }
}
