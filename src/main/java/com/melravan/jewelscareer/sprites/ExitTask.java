/*
 * Runnable bound to one ExitJewel; run calls s() on it and then clears moving.
 */
package com.melravan.jewelscareer.sprites;

class ExitTask implements Runnable {
	final ExitJewel owner;
	ExitTask(ExitJewel owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.s();
        owner.setMoving(false);
	}
	
}
