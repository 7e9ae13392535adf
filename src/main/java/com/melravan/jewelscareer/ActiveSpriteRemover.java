/*
 * Holds one particle and the board that queued it. When run, it calls s() on the particle and then
 * marks it inactive, so the inactive flag is always the last step.
 */
package com.melravan.jewelscareer;

import com.melravan.jewelscareer.sprites.ActiveSprite;

/**
 * Queued by postParticleEffect; detaches the particle, then frees it for the pool.
 */
class ActiveSpriteRemover implements Runnable {
	final GameBoard owner;
	private final ActiveSprite particle;
	ActiveSpriteRemover(GameBoard owner, ActiveSprite particle) {
		this.owner = owner;
		this.particle = particle;
	}
	@Override
	public void run() {
		particle.s();
		particle.setActive(false);
	}
}
