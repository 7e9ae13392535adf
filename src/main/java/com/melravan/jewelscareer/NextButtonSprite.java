/*
 * A tap sprite for the help path. Each tap calls buttonSound.d() when effectOn is set and
 * buttonSound is non-null, then passes a(...) the durations 50, 50, 50, the frame list 0, 1, 0, a
 * 0 and a new NextButtonListener.
 */
package com.melravan.jewelscareer;

import com.game.common.TapSprite;

class NextButtonSprite extends TapSprite {
    final MainActivity activity;

    NextButtonSprite(MainActivity activity, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    public void onTap() {
        if (MainActivity.effectOn && MainActivity.buttonSound != null) {
            MainActivity.buttonSound.d();
        }
        // The tap only starts the sequence. NextButtonListener shows the help dialog from its
        // callback.
        a(new long[]{50, 50, 50}, new int[]{0, 1, 0}, 0, new NextButtonListener(this));
    }
}
