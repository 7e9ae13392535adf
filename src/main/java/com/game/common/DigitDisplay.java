package com.game.common;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.f;

/**
 * Shows an int as one sprite per digit, digitCount sprites in all. Leading positions not needed by
 * the value are passed c(false).
 */
public class DigitDisplay {
	private a_2[] digits;
	private int digitCount;
	private float totalLength;
	private float digitStep;
	private float digitWidth;
	private float originX;
	private float originY;
	private org.andengine.c.c.e scene;
	private int value;
	private boolean centred;
	
	public DigitDisplay(final int digitCount, final float digitWidth, final float totalLength, boolean centred, f textureRegion, org.andengine.c.c.e scene, org.andengine.d.a.b activity) {	
		this.digitCount = digitCount;
		this.totalLength = totalLength;
		this.digitWidth = digitWidth;
		
		this.scene = scene;
		
		this.originX = 0;
		this.originY = 0;
		
		// Digit step is the total length split evenly. For example, 120 over 4 digits gives 30
		// each.
		this.digitStep = totalLength / digitCount;
		
		this.digits = new a_2[digitCount];
		
		for(int i = 0; i < this.digits.length; i++) {
			this.digits[i] = new a_2(0, 0, this.digitWidth, this.digitStep, 
					textureRegion.k(), activity.u());
		}
		
		this.centred = centred;
		
		// Runs last because it lays the digits out, so digits and centred must already be
		// set.
		this.setValue(0);
	}
	
	
	private void layoutDigits() {
		int i = 0;
		
		if(this.centred) {
			// Leading digits are hidden; shift the visible ones by half of the unused space
			int emptyItems = 0;
			for(i = 0; i < this.digits.length; i++) {
				if(!this.digits[i].c_()) {
					emptyItems++;
				} else {
					break;
				}
			}
			
			float dx = this.originX;
			float dy = this.originY + emptyItems * this.digitStep / 2;
			
			for(i = emptyItems; i < this.digitCount; i++) {
				this.digits[i].b(dx, dy + (i - emptyItems) * this.digitStep);
			}
		} else {
			int emptyItems = 0;
			for(i = 0; i < this.digits.length; i++) {
				if(!this.digits[i].c_()) {
					emptyItems++;
				} else {
					break;
				}
			}
			
			float dx = this.originX;
			float dy = this.originY;
			
			for(i = emptyItems; i < this.digits.length; i++) {
				this.digits[i].b(dx, dy + (i - emptyItems) * this.digitStep);
			}
		}

	}
	
	public void attachToScene() {
		for(int i = 0; i < this.digits.length; i++) {
			this.scene.b(this.digits[i]);
		}
	}
	
	public void setPosition(final float x, final float y) {
		this.originX = x;
		this.originY = y;
		
		layoutDigits();
	}
	
	public void setValue(final int value) {
		this.value = value;
		
		// Negative values, and values with more digits than there are sprites, become 0. With 3
		// digits, 1000 becomes 0.
		if(this.value < 0 || this.value >= Math.pow(10, this.digitCount))
			this.value = 0;
		
		String valStr = String.valueOf(this.value);
		
		int strLen = valStr.length();
		
		// For digitCount 4 and value 37, indices 0 and 1 get c(false), and 2 and 3 get c(true)
		// with 3 and 7.
		for(int i = 0; i < this.digitCount - strLen; i++) {
			this.digits[i].c(false);
		}
		int k = 0;
		for(int i = this.digitCount - strLen; i < this.digitCount; i++, k++) {
			this.digits[i].c(true);
			this.digits[i].g(Integer.parseInt(String.valueOf(valStr.charAt(k))));
		}
		
		layoutDigits();
	}
	
	public int getValue() {
		return this.value;
	}
	
	public void attachToLayer(final int index) {
		for(int i = 0; i < this.digits.length; i++) {
			this.scene.e(index).b(this.digits[i]);
		}
	}

}
