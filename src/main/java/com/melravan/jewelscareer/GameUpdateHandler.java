/*
 * Forwards each a(secondsElapsed) tick unchanged to the game activity's gameController.onUpdate;
 * d_() does nothing.
 */
package com.melravan.jewelscareer;

class GameUpdateHandler implements org.andengine.b.b.c {
    final JewelsCareerActivity activity;

    GameUpdateHandler(JewelsCareerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(float secondsElapsed) {
        this.activity.gameController.onUpdate(secondsElapsed);
    }

    @Override
    public void d_() {
    }
}
