/*
 * A timer callback that keeps only its board. Each time it fires, it calls reloadBoard on that
 * board.
 */
package com.melravan.jewelscareer;

/**
 * Timer callback of scheduleReload: loads the next level and reveals it.
 */
class DelayedReloadTask implements org.andengine.b.b.b.a {
	final GameBoard owner;
	DelayedReloadTask(GameBoard owner) {
		this.owner = owner;
	}
	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		owner.reloadBoard();
	}
}
