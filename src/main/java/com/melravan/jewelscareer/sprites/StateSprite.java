/*
 * Maps a state to a GameBoard.energyLight toggle plus a sprite call. State starts at -1, and
 * setState ignores a repeat of the current value. For a positive state with effectsEnabled, it
 * first calls d on energyFullSound. State 0 passes false to energyLight.c and 0 to f. States 1, 2
 * and 3 pass true and call a with nineteen frameDuration entries over their own index range.
 */
package com.melravan.jewelscareer.sprites;

import com.melravan.jewelscareer.GameBoard;
import com.melravan.jewelscareer.JewelsCareerActivity;

import org.andengine.c.e.a_2;

public class StateSprite extends a_2 {
    private int state;
    private int frameDuration = 50;

    public StateSprite(float pX, float pY, float pWidth, float pHeight,
			org.andengine.opengl.c.c.f pTextureRegion, org.andengine.opengl.d.e pTiledVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pTiledVertexBufferObject);
    	this.state = -1;
    }

    public void setState(int newState) {
    	// The repeat guard lets callers pass the same value on every update: setState(2) twice in
    	// a row acts once.
    	if (this.state == newState) {
    		return;
    	}
    	
        this.state = newState;
        if (JewelsCareerActivity.effectsEnabled && newState > 0)
        	JewelsCareerActivity.energyFullSound.d();
        // Values outside 0 to 3 are still stored, and positive ones still reach the sound check,
        // but they touch neither energyLight nor the sprite.
        switch (this.state) {
        case 0:
        	GameBoard.energyLight.c(false);
        	this.f(0);
        	break;
        case 1:
        	GameBoard.energyLight.c(true);
            // Each range spans 19 indices (1 to 19, 21 to 39, 41 to 59), matching the 19
            // durations; indices 20 and 40 are skipped.
            this.a(new long[] {frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration}, 1, 19, true);
        	break;
        case 2: 
        	GameBoard.energyLight.c(true);
            this.a(new long[] {frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration}, 21, 39, true);
        	break;
        case 3:
    		GameBoard.energyLight.c(true);
            this.a(new long[] {frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration}, 41, 59, true);
        	break;
        }
    }
    
    public int getState() {
    	return state;
    }
}
