/*
 * Holds one IndexedSprite and the board that queued it. When run, it calls s() on the sprite and
 * then marks it inactive, so the inactive flag is always the last step.
 */
package com.melravan.jewelscareer;

import com.melravan.jewelscareer.sprites.IndexedSprite;

/**
 * Queued by postJewelEffect; detaches the particle, then frees it for the pool.
 */
class IndexedSpriteRemover implements Runnable {
	final GameBoard owner;
	private final IndexedSprite particle;
	IndexedSpriteRemover(GameBoard owner, IndexedSprite particle) {
		this.owner = owner;
		this.particle = particle;
	}
	@Override
	public void run() {
		particle.s();
		particle.setActive(false);
	}
}
