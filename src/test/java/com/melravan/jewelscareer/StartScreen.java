/*
 * Runs the menu, then the game, through GameHost and prints each screen's dump for a person to
 * read; nothing is asserted.
 */
package com.melravan.jewelscareer;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README), not a test: starts the menu as the launcher does, prints what it
 * shows, taps the start button through the engine's view and prints the game after its reveal.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
	@Test
	public void start() {
		MainActivity menu = GameHost.startMenu();
		GameHost.run(2);
		System.out.println("== menu after 3 s ==");
		System.out.print(GameHost.dump(menu));
		org.andengine.c.e.e start = GameHost.find(menu, ContinueButtonSprite.class);
		// Presses the centre: left plus half of b_(), top plus half of D(), a point inside the
		// sprite's bounds.
		GameHost.touch(menu, MotionEvent.ACTION_DOWN, GameHost.left(start) + start.b_() / 2, GameHost.top(start) + start.D() / 2);
		GameHost.run(0.5f);
		JewelsCareerActivity game = GameHost.follow(menu, JewelsCareerActivity.class);
		GameHost.run(3);
		System.out.println("== game after its reveal ==");
		System.out.print(GameHost.dump(game));
	}
}
