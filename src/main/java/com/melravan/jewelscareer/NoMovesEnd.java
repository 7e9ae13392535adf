/*
 * A modifier listener whose a() callback calls c(false) on the board's noMovesDialog, and whose
 * b() callback is empty. The board's noMovesDialog must already be set.
 */
package com.melravan.jewelscareer;

/**
 * Hides the no-moves banner once its spin has finished.
 */
class NoMovesEnd implements org.andengine.c.a.e {
	final GameBoard owner;
	NoMovesEnd(GameBoard owner) {
		this.owner = owner;
	}
	@Override
	public void a(org.andengine.e.i.e pModifier, Object pItem) {
		owner.noMovesDialog.c(false);
	}
	@Override
	public void b(org.andengine.e.i.e pModifier, Object pItem) {
	}
}
