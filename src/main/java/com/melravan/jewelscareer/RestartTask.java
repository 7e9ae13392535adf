package com.melravan.jewelscareer;

/**
 * Timer callback after the no-moves sweep: the same level starts again.
 */
class RestartTask implements org.andengine.b.b.b.a {
	final GameBoard owner;
	RestartTask(GameBoard owner) {
		this.owner = owner;
	}
	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		owner.retryLevel();
	}
}
