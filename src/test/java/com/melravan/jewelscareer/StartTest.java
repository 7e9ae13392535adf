/*
 * Checks start-up through GameHost: the menu's dump must name each listed texture under gfx/, and
 * a new game must be at level one with a filled board and three EntranceJewel pieces. Once the
 * board's state is 3, the loading image must be hidden and the score font, timer icon and time bar
 * must appear in the dump.
 */
package com.melravan.jewelscareer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melravan.jewelscareer.sprites.EntranceJewel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void menuStartsAndShowsItsButtons() {
		String screen = GameHost.dump(GameHost.startMenu());
		for (String shown : new String[] {"mainbg", "start", "help", "cont", "rank", "more", "game/share", "musicon", "effecton"}) {
			assertTrue(shown + " missing from\n" + screen, screen.contains("gfx/" + shown + ".tex"));
		}
	}

	@Test
	public void gameStartsAtLevelOneWithAFullBoard() {
		JewelsCareerActivity game = GameHost.openGame();
		GameBoard board = game.gameController;
		assertEquals(1, game.currentLevel);
		int cells = 0;
		int fragments = 0;
		for (int row = 0; row < 11; row++) {
			for (int col = 0; col < 10; col++) {
				if (board.layout[row][col] != 0) {
					assertTrue(board.jewels[row][col] != null);
					cells++;
				}
				if (board.jewels[row][col] instanceof EntranceJewel) {
					fragments++;
				}
			}
		}
		// 110 is all 11 rows by 10 columns, so no layout cell may be 0.
		assertEquals(110, cells);
		assertEquals(3, fragments);
		GameHost.runUntil(() -> board.state == 3, 60);
		assertEquals(View.GONE, game.findViewById(R.id.loadingImage).getVisibility());
		String screen = GameHost.dump(game);
		assertTrue(screen, screen.contains("gfx/fontmap/scorefont.tex") && screen.contains("TimerIconSprite") && screen.contains("gfx/game/timebar.tex"));
	}
}
