/*
 * A tap sprite whose onTap does nothing while P() returns 2. Otherwise it calls buttonSound.d()
 * when effectOn is set and buttonSound is non-null, then passes a(...) a LevelSelectListener,
 * which opens the game screen.
 */
package com.melravan.jewelscareer;

import com.game.common.TapSprite;

class LevelSelectButtonSprite extends TapSprite {
    final MainActivity activity;

    LevelSelectButtonSprite(MainActivity activity, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    public void onTap() {
        if (P() != 2) {
            if (MainActivity.effectOn && MainActivity.buttonSound != null) {
                MainActivity.buttonSound.d();
            }
            a(new long[]{50, 50, 50}, new int[]{0, 1, 0}, 0, new LevelSelectListener(this));
        }
    }
}
