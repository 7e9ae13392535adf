/*
 * Calls g(1) at construction. Then it adds up the seconds passed to b, and each time the total
 * passes the current interval it resets and calls a with durations 80, 120, 80, indices 1, 0, 1
 * and a repeat count of 0 or 1.
 */
package com.melravan.jewelscareer.sprites;

import java.util.Random;

import org.andengine.c.e.a_2;

public class RandomAnimatedSprite extends a_2{
	private Random random;
	private float elapsed = 0;
	private float interval = 2;

	public RandomAnimatedSprite(float x, float y, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo) {
		super(x, y, texture, vbo);
		g(1);
		random = new Random();
	}

	private void playAnimation() {
		int repeats = random.nextInt(2);
		a(new long[] {80, 120, 80}, new int [] {1, 0, 1}, repeats);		
	}
	
	@Override 
	protected void b(float secondsElapsed) {
		super.b(secondsElapsed);
		elapsed += secondsElapsed;
		if (elapsed > interval) {
			elapsed = 0;
			// nextInt(2) yields 0 or 1, so the next wait is 2 or 3 seconds; the first wait is the
			// initial 2.
			interval = 2 + random.nextInt(2);
			playAnimation();
		}
	}
}
