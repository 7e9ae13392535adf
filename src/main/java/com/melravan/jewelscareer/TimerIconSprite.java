/*
 * A StateSprite with a touch override. It arms the board's booster by setting boosterMode, showing
 * the overlay and playing the take-energy sound when effects are on. Arming takes effect when the
 * next tapped jewel hands the board's stage to SpecialActivator.
 */
package com.melravan.jewelscareer;

import android.view.MotionEvent;

import com.melravan.jewelscareer.sprites.StateSprite;

/**
 * The energy meter's icon: a touch while the board waits for input with no panel shown and the
 * meter is above stage 0 arms the booster for the next tapped jewel.
 */
class TimerIconSprite extends StateSprite {
	final GameBoard owner;
	TimerIconSprite(GameBoard owner, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.f pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}
	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Arming needs all four conditions: a down action only, board state 3, scene.b() false,
		// and an icon stage above 0. The pause test shows a tap at meter 100 arming nothing while
		// the pause panel is up. The method returns true only when it has armed the booster.
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN && owner.state == 3 && !owner.scene.b() && getState() > 0) {
			owner.boosterMode = true;
			owner.overlaySprite.c(true);
			owner.overlaySprite.a(80L);
			if (JewelsCareerActivity.effectsEnabled) {
				owner.activity.takeEnergySound.d();
			}
			return true;
		}
		return false;
	}
}
