/*
 * Runnable bound to one MovingJewel; run calls s() on it and then disables it.
 */
package com.melravan.jewelscareer.sprites;

class FinishMoveTask implements Runnable {
	final MovingJewel owner;
	FinishMoveTask(MovingJewel owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.s();
		owner.setEnabled(false);
	}
}
