/*
 * Decides where the continue button leads. Of its four callbacks only the one-argument a(...)
 * acts. It reads currLevel from the "data" preferences, with 1 as the default when the key is
 * missing. At level 1 it resets the saved progress and opens the game screen. At any other level
 * it calls MainActivity's showOptionsDialog instead.
 */
package com.melravan.jewelscareer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

class ContinueGameListener implements org.andengine.c.e.b {
    final ContinueButtonSprite parent;

    ContinueGameListener(ContinueButtonSprite parent) {
        this.parent = parent;
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite, int pInitialLoopCount) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite, int pOldFrameIndex, int pNewFrameIndex) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite) {
        SharedPreferences preferences = this.parent.activity.getSharedPreferences("data", Context.MODE_APPEND);
        if (preferences.getInt("currLevel", 1) == 1) {
            SharedPreferences.Editor editor = preferences.edit();
            // Rewriting level 1 looks redundant, but it is committed together with score 0, so a
            // stale score from an earlier run is cleared before the game starts.
            editor.putInt("currLevel", 1);
            editor.putInt("score", 0);
            editor.commit();
            Intent i = new Intent();
            i.setClass(this.parent.activity, JewelsCareerActivity.class);
            this.parent.activity.startActivity(i);
            return;
        }
        this.parent.activity.showOptionsDialog();
    }

    @Override
    public void b(org.andengine.c.e.a_2 pSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }
}
