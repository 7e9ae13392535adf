/*
 * Main-screen share button. Each tap calls buttonSound.d() if effectOn holds and buttonSound
 * exists, then starts the same 0, 1, 0 frame sequence as the other buttons with a ShareListener,
 * which builds the share intent.
 */
package com.melravan.jewelscareer;

import com.game.common.TapSprite;

class ShareButtonSprite extends TapSprite {
    final MainActivity activity;

    ShareButtonSprite(MainActivity activity, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    public void onTap() {
        if (MainActivity.effectOn && MainActivity.buttonSound != null) {
            MainActivity.buttonSound.d();
        }
        a(new long[]{50, 50, 50}, new int[]{0, 1, 0}, 0, new ShareListener(this));
    }
}
