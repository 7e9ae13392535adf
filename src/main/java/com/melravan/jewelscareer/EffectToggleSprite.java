package com.melravan.jewelscareer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

/**
 * A sprite that flips the global sound-effect setting on each touch-down. The sound call runs
 * before the flip, so it uses the old value: turning effects off still calls buttonSound.d(),
 * while turning them on does not. It then inverts MainActivity.effectOn, reloads effectTexture
 * from effecton.tex or effectoff.tex, and commits the flag under "effect" in the "data"
 * preferences.
 */
class EffectToggleSprite extends org.andengine.c.e.e {
    final MainActivity activity;

    EffectToggleSprite(MainActivity activity, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.activity = activity;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
            if (MainActivity.effectOn && MainActivity.buttonSound != null) {
                MainActivity.buttonSound.d();
            }
            MainActivity.effectOn = !MainActivity.effectOn;
            activity.effectTexture.l();
            org.andengine.opengl.c.a.a.b.a(activity.effectTexture, activity, MainActivity.effectOn ? "effecton.tex" : "effectoff.tex", 0, 0);
            SharedPreferences.Editor editor = activity.getSharedPreferences("data", Context.MODE_APPEND).edit();
            editor.putBoolean("effect", MainActivity.effectOn);
            editor.commit();
        }
        // Returns true for every event, not only for ACTION_DOWN.
        return true;
    }
}
