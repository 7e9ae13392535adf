package com.melravan.jewelscareer.sprites;

import org.andengine.c.c_2;

class MoveListener implements org.andengine.c.a.e {
	final MovingJewel owner;

	MoveListener(MovingJewel owner) {
		this.owner = owner;
	}

	// The listener's a() callback leads to the finishing handler, b() to the empty one
	@Override
	public void a(org.andengine.e.i.e pModifier, Object pItem) {
		// pItem must be a c_2, or the cast throws ClassCastException.
		b(pModifier, (c_2) pItem);
	}

	public void a(org.andengine.e.i.e pModifier, c_2 pItem) {
		
	}

	@Override
	public void b(org.andengine.e.i.e pModifier, Object pItem) {
		a(pModifier, (c_2) pItem);
	}

	/**
	 * This is the only path that reaches finishMove.
	 */
	public void b(org.andengine.e.i.e pModifier, c_2 pItem) {
		owner.finishMove();
	}
	
}
