/*
 * A tap sprite on the game board. onTap guards the button sound on effectsEnabled and a non-null
 * sound, then starts a three-frame press with this sprite as its listener. Of the listener
 * callbacks, only a(sprite) acts: it sends a back-key down event to the board's activity. The key
 * is therefore handled only after the press has played, which is why the tests wait 0.3 s after
 * tapping it.
 */
package com.melravan.jewelscareer;

import android.view.KeyEvent;

import com.game.common.TapSprite;

/**
 * The menu button at the top right of the game: after its press it does what the back key does.
 */
class ResetButton extends TapSprite implements org.andengine.c.e.b {
	final GameBoard owner;
	ResetButton(GameBoard owner, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}
	@Override
	public void onTap() {
		if (JewelsCareerActivity.effectsEnabled && MainActivity.buttonSound != null) {
			MainActivity.buttonSound.d();
		}
		// The press shows frames 0, 1 and 0 at 50 each, loop argument 0, with this sprite
		// notified. The empty callbacks above ignore the start, the frame changes and the loops.
		a(new long[]{50, 50, 50}, new int[]{0, 1, 0}, 0, this);
	}
	@Override
	public void a(org.andengine.c.e.a_2 pSprite, int pInitialLoopCount) {
	}
	@Override
	public void a(org.andengine.c.e.a_2 pSprite, int pOldFrameIndex, int pNewFrameIndex) {
	}
	@Override
	public void b(org.andengine.c.e.a_2 pSprite, int pRemainingLoopCount, int pInitialLoopCount) {
	}
	@Override
	public void a(org.andengine.c.e.a_2 pSprite) {
		owner.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
