/*
 * A modifier listener that keeps its board. Its a() callback calls scheduleReload on that board,
 * and its b() callback is empty.
 */
package com.melravan.jewelscareer;

/**
 * Once the banner's glow has reached the centre, the next level is loaded.
 */
class LevelBannerEnd implements org.andengine.c.a.e {
	final GameBoard owner;
	LevelBannerEnd(GameBoard owner) {
		this.owner = owner;
	}
	@Override
	public void a(org.andengine.e.i.e pModifier, Object pItem) {
		owner.scheduleReload();
	}
	@Override
	public void b(org.andengine.e.i.e pModifier, Object pItem) {
	}
}
