/*
 * A modifier listener whose a() callback calls c(false) on the board's levelCompleteDialog, and
 * whose b() callback is empty. The board's levelCompleteDialog must already be set.
 */
package com.melravan.jewelscareer;

/**
 * Hides the level-complete banner once its spin has finished.
 */
class LevelCompleteEnd implements org.andengine.c.a.e {
	final GameBoard owner;
	LevelCompleteEnd(GameBoard owner) {
		this.owner = owner;
	}
	@Override
	public void a(org.andengine.e.i.e pModifier, Object pItem) {
		owner.levelCompleteDialog.c(false);
	}
	@Override
	public void b(org.andengine.e.i.e pModifier, Object pItem) {
	}
}
