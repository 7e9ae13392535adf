/*
 * Toggles background music on each touch-down. It calls buttonSound.d() if effects are on, inverts
 * MainActivity.musicOn, and reloads musicTexture from musicon.tex or musicoff.tex. It then commits
 * the flag under "music" in the "data" preferences, and finally calls currentMusic.d() when music
 * is now on or currentMusic.e() when it is off.
 */
package com.melravan.jewelscareer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

class MusicToggleSprite extends org.andengine.c.e.e {
    final MainActivity activity;

    MusicToggleSprite(MainActivity activity, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
            if (MainActivity.effectOn && MainActivity.buttonSound != null) {
                MainActivity.buttonSound.d();
            }
            MainActivity.musicOn = !MainActivity.musicOn;
            activity.musicTexture.l();
            org.andengine.opengl.c.a.a.b.a(activity.musicTexture, activity, MainActivity.musicOn ? "musicon.tex" : "musicoff.tex", 0, 0);
            SharedPreferences.Editor editor = activity.getSharedPreferences("data", Context.MODE_APPEND).edit();
            editor.putBoolean("music", MainActivity.musicOn);
            editor.commit();
            // Both branches require currentMusic to be non-null, so with no track loaded only the
            // flag, the image and the stored preference change.
            if (MainActivity.musicOn && MainActivity.currentMusic != null) {
                MainActivity.currentMusic.d();
            } else if (MainActivity.currentMusic != null) {
                MainActivity.currentMusic.e();
            }
        }
        return true;
    }
}
