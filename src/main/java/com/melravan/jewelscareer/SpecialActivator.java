/*
 * Runs once per booster tap, with the tapped row and column fixed at construction. The timer
 * icon's current stage picks a clearing method on the board and its sound. Afterwards the meter
 * value is reset to 0 and redrawn, boosterMode and the overlay are cleared, and the board's state
 * is set to 6. The tests show this sequence scoring at once and the board later returning to state
 * 3 fully refilled.
 */
package com.melravan.jewelscareer;

/**
 * Spends the energy meter on the tapped cell by its stage, shakes the camera, empties the meter and
 * lets the board collapse and refill.
 */
class SpecialActivator implements Runnable {
	final GameBoard owner;
	private final int row;
	private final int col;
	SpecialActivator(GameBoard owner, int row, int col) {
		this.owner = owner;
		this.row = row;
		this.col = col;
	}
	@Override
	public void run() {
		org.andengine.a.c.a_2 sound = null;
		// A stage outside 1 to 3 matches no case: nothing is cleared and sound stays null, but the
		// meter is still emptied and the state still set below.
		switch (owner.timerIcon.getState()) {
		case 1:
			owner.clearCell(row, col);
			sound = owner.activity.bombSound;
			break;
		case 2:
			owner.clearAround(row, col);
			sound = owner.activity.forkSound;
			break;
		case 3:
			owner.clearSameType(row, col);
			sound = owner.activity.raySound;
			break;
		}
		if (JewelsCareerActivity.effectsEnabled && sound != null) {
			sound.d();
		}
		owner.activity.camera.startShake(0.3f, 5f);
		// The value is zeroed before updateTimerArc, so the arc and the icon stage are recomputed
		// from 0; the tests then see stage 0 and the energy light off.
		owner.timerArc.setValue(0);
		owner.updateTimerArc();
		owner.boosterMode = false;
		owner.overlaySprite.c(false);
		owner.state = 6;
	}
}
