/*
 * Forwards a to onFinished and b to onEnter, casting the item to c_2. onFinished calls
 * owner.commitSwap first, then sets owner.state to 7 when resolve is true. Otherwise it nulls
 * firstJewel and secondJewel, zeroes cascadeCount and sets state 3.
 */
package com.melravan.jewelscareer;

import org.andengine.c.c_2;

class StateCallback implements org.andengine.c.a.e {

	final GameBoard owner;
	private final boolean resolve;
	
	StateCallback(GameBoard gameBoard, boolean resolve) {
		owner = gameBoard;
		this.resolve = resolve;
	}

	@Override
	public void a(org.andengine.e.i.e pModifier, Object pItem) {
		onFinished(pModifier, (c_2) pItem);
	}

	@Override
	public void b(org.andengine.e.i.e pModifier, Object pItem) {
		onEnter(pModifier, (c_2) pItem);
	}
	
	public void onFinished(org.andengine.e.i.e pModifier, c_2 pItem) {
		owner.commitSwap();
		
		if(this.resolve) {
			owner.state = 7;
		} else {
			owner.firstJewel = null;
			owner.secondJewel = null;
			owner.cascadeCount = 0;
			owner.state = 3;
		}
	
	}

	public void onEnter(org.andengine.e.i.e pModifier, c_2 pItem) {
	
	}
	
}
