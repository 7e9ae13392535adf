package com.melravan.jewelscareer;

import com.game.common.TapSprite;

/**
 * A main-screen tap sprite. Each tap calls buttonSound.d() when effectOn is set and buttonSound is
 * non-null, then passes a(...) the same 50, 50, 50 durations and 0, 1, 0 frames as the other
 * buttons, along with a new OptionsListener.
 */
class OptionsButtonSprite extends TapSprite {
    final MainActivity activity;

    OptionsButtonSprite(MainActivity activity, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    public void onTap() {
        if (MainActivity.effectOn && MainActivity.buttonSound != null) {
            MainActivity.buttonSound.d();
        }
        // Whatever the class name suggests, the follow-up in OptionsListener opens the rank
        // dialog.
        a(new long[]{50, 50, 50}, new int[]{0, 1, 0}, 0, new OptionsListener(this));
    }
}
