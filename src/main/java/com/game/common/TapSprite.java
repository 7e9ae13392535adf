package com.game.common;

import android.view.MotionEvent;

import org.andengine.c.e.a_2;

/**
 * A sprite that calls onTap on an ACTION_DOWN event and returns true for it, leaving every other
 * action to the superclass.
 */
public class TapSprite extends a_2 {
	
	public TapSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
	
	@Override
	public boolean a(org.andengine.input.a.a_2 pEvent, final float pX, final float pY) {
		if(pEvent.e() == MotionEvent.ACTION_DOWN) {
			this.onTap();
			return true;
		}
		return super.a(pEvent, pX, pY);
	}
	
	/**
	 * Empty by default; subclasses override it to act on the tap.
	 */
	public void onTap() {}
}
