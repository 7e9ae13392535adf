/*
 * For its PenaltyJewel, subtracts 30 from gameController.elapsed with a floor of 0, then calls s()
 * and clears moving.
 */
package com.melravan.jewelscareer.sprites;

import com.melravan.jewelscareer.JewelsCareerActivity;

class PenaltyTask implements Runnable {
	final PenaltyJewel owner;
	PenaltyTask(PenaltyJewel owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		if (JewelsCareerActivity.effectsEnabled) 
	        JewelsCareerActivity.timeBonusSound.d();
		owner.activity.gameController.elapsed -= 30f;
		// The floor stops the value going negative: from 20, elapsed would become -10 and is set
		// to 0.
		if (owner.activity.gameController.elapsed < 0)
			owner.activity.gameController.elapsed = 0;
		owner.s();
        owner.setMoving(false);
	}
}
