/*
 * A tap sprite whose onTap calls buttonSound.d() when effectOn is set and buttonSound is non-null,
 * then passes a(...) a ContinueGameListener, which chooses between starting a fresh game and
 * showing the options dialog.
 */
package com.melravan.jewelscareer;

import com.game.common.TapSprite;

class ContinueButtonSprite extends TapSprite {
    final MainActivity activity;

    ContinueButtonSprite(MainActivity activity, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    public void onTap() {
        if (MainActivity.effectOn && MainActivity.buttonSound != null) {
            MainActivity.buttonSound.d();
        }
        a(new long[]{50, 50, 50}, new int[]{0, 1, 0}, 0, new ContinueGameListener(this));
    }
}
