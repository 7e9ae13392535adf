/*
 * Moves a point randomly around a base fixed at construction. startShake sets a duration and range
 * and resets elapsed. After that, each a(float) call passes the base plus a random per-axis offset
 * to c, until the accumulated time exceeds duration; then it passes the base back and stops.
 */
package com.melravan.jewelscareer.sprites;

import org.andengine.b.a.a_2;

public class ShakingSprite extends a_2 {
	private float baseX;
	private float baseY;
	private float range;
	private float duration;
	private float elapsed;
	private boolean shaking;
	
	public ShakingSprite(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
        this.shaking = false;
        // baseX and baseY are read from h() and i() once here and never updated afterwards.
        this.baseX = h();
        this.baseY = i();
		
	}
	
	@Override 
	public void a(float timeElapsed) {
		super.a(timeElapsed);
		if (shaking) {
			elapsed += timeElapsed;
			if (elapsed > duration) {
				shaking = false;
				elapsed = 0;
				c(baseX, baseY);
			} else {
                float offsetX;
                float offsetY;
                // Each axis picks its own random direction
                int negX = Math.random() < 0.5 ? -1 : 1;
                int negY = Math.random() < 0.5 ? -1 : 1;
                // Each offset stays within range of the base, so base 100 with range 5 gives 95 to
                // 105 on that axis.
                offsetX = (float)(baseX + Math.random() * range * negX);
                offsetY = (float)(baseY + Math.random() * range * negY);
                c(offsetX, offsetY);
			}
		}
	}
	
	public void startShake(float duration, float range) {
		shaking = true;
		this.duration = duration;
		this.range = range;
		elapsed = 0;
	}
}
