/*
 * A modifier listener for one jewel. Its a() callback settles the jewel and passes it to the
 * board's restoreJewel, and its b() callback does nothing.
 */
package com.melravan.jewelscareer;

import com.melravan.jewelscareer.sprites.Jewel;

/**
 * Ends a refill slide: the jewel counts as settled again for allSettled.
 */
class JewelMoveEnd implements org.andengine.c.a.e {
	final GameBoard owner;
	private final Jewel jewel;
	JewelMoveEnd(GameBoard owner, Jewel jewel) {
		this.owner = owner;
		this.jewel = jewel;
	}
	@Override
	public void a(org.andengine.e.i.e pModifier, Object pItem) {
		// The SETTLED state is set before restoreJewel runs, so the board already sees the jewel
		// as settled when it gets it.
		jewel.setMoveState(Jewel.SETTLED);
		GameBoard.restoreJewel(owner, jewel);
	}
	@Override
	public void b(org.andengine.e.i.e pModifier, Object pItem) {
	}
}
