/*
 * Plays whole levels through the same menu path a player takes, then drives the board only with
 * cell taps, drags and the engine's clock. open launches a level and swaps in a seeded Random and
 * sound objects that log their names; paint and exchange then rearrange the board before any time
 * runs. Checks read GameBoard fields and the scene's layers: in maps a sprite to a cell, cleared
 * lists cells where an effect plays, shown reads a column of digits as a number and hasLine scans
 * for any line. Tests wait on the state numbers they observe around each action, such as 3 before
 * a tap and 4 after a swap starts.
 */
package com.melravan.jewelscareer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.melravan.jewelscareer.sprites.ActiveSprite;
import com.melravan.jewelscareer.sprites.EntranceJewel;
import com.melravan.jewelscareer.sprites.ExitJewel;
import com.melravan.jewelscareer.sprites.IndexedSprite;
import com.melravan.jewelscareer.sprites.Jewel;
import com.melravan.jewelscareer.sprites.LevelSprite;
import com.melravan.jewelscareer.sprites.MovingJewel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import org.andengine.c.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game's play, through the menu and taps and drags on the engine's view. Boards are made known
 * by repainting the loaded level's jewels before its first tick: colour (row + 2 * col) % 4 + 1 leaves
 * no line and no move, and each test adds the few cells it needs; new jewels come from a fixed seed.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/**
	 * Names logged by the replacement sounds in the order they played; tests compare it with lists
	 * such as jewel0 then jewel1.
	 */
	private final List<String> sounds = new ArrayList<>();

	/** Opens the game at a saved level, with the sounds recorded and new jewels from a fixed seed. */
	private JewelsCareerActivity open(int level) {
		// Seeds currLevel so the start button leads to this level; above level 1 the menu shows
		// its choice dialog, and its continue button keeps the level.
		RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putInt("currLevel", level).commit();
		MainActivity menu = GameHost.startMenu();
		GameHost.tap(menu, GameHost.find(menu, ContinueButtonSprite.class));
		if (level > 1) {
			ShadowDialog.getLatestDialog().findViewById(R.id.contbutton).performClick();
		}
		JewelsCareerActivity game = GameHost.follow(menu, JewelsCareerActivity.class);
		// A Random seeded with the level number makes the new jewels the same on every run.
		game.gameController.random = new Random(level);
		// Each slot of jewelSounds gets its own name, jewel0, jewel1 and so on, so the log shows
		// which slot played.
		for (int i = 0; i < game.jewelSounds.length; i++) {
			game.jewelSounds[i] = sound("jewel" + i);
		}
		game.swapBackSound = sound("swapback");
		return game;
	}

	private org.andengine.a.c.a_2 sound(String name) {
		// Anonymous subclass whose d only appends the name to sounds.
		return new org.andengine.a.c.a_2() {
			@Override
			public void d() {
				sounds.add(name);
			}
		};
	}

	/** Paints every jewel in the no-line pattern, then sets the given (row, col, colour) cells. */
	private static void paint(GameBoard b, int... cells) {
		// The board is 11 rows by 10 columns; only types 1 to 7 are repainted, so cells holding
		// other values keep them.
		for (int r = 0; r < 11; r++) {
			for (int c = 0; c < 10; c++) {
				// In the pattern, neighbours in a row differ by 2 mod 4 and in a column by 1 mod
				// 4: row 0 reads 1 3 1 3 and column 0 reads 1 2 3 4, so no three in line match.
				if (b.jewelTypes[r][c] > 0 && b.jewelTypes[r][c] <= 7) {
					set(b, r, c, (r + 2 * c) % 4 + 1);
				}
			}
		}
		// Extra cells come as triples of row, column and colour laid over the pattern; paint(b, 6,
		// 0, 2) makes 6,0 colour 2.
		for (int i = 0; i < cells.length; i += 3) {
			set(b, cells[i], cells[i + 1], cells[i + 2]);
		}
	}

	private static void set(GameBoard b, int r, int c, int colour) {
		b.jewelTypes[r][c] = colour;
		// jewelTypes counts colours from 1 while setType counts them from 0, hence colour - 1.
		b.jewels[r][c].setType(colour - 1);
	}

	/** Exchanges two cells' pieces before the first tick. */
	private static void exchange(GameBoard b, int r1, int c1, int r2, int c2) {
		// The first cell's piece and type are held before place overwrites that cell.
		Jewel first = b.jewels[r1][c1];
		int type = b.jewelTypes[r1][c1];
		place(b, b.jewels[r2][c2], b.jewelTypes[r2][c2], r1, c1);
		place(b, first, type, r2, c2);
	}

	private static void place(GameBoard b, Jewel jewel, int type, int r, int c) {
		b.jewels[r][c] = jewel;
		b.jewelTypes[r][c] = type;
		jewel.setCell(r, c);
		// The values passed are c * 48 and 148 + r * 48, the same grid tap and in use; cell 7,1
		// gives 48 and 484.
		jewel.b(c * 48f, 148f + r * 48);
	}

	private static void tap(JewelsCareerActivity game, int r, int c) {
		// Touches the middle of the cell: cell 7,1 is touched at 72, 508.
		GameHost.tap(game, c * 48 + 24, 148 + r * 48 + 24);
	}

	private static void play(GameBoard b) {
		// Runs the engine until state is 3, the state every test reaches before it taps or drags.
		GameHost.runUntil(() -> b.state == 3, 20);
	}

	/** Runs until the first clear of a cascade has closed the board up and its new jewels are sliding in. */
	private static void firstClear(GameBoard b) {
		GameHost.runUntil(() -> b.state == 2 && b.cascadeCount > 0, 20);
	}

	/** The number the digits at that x show (the digits stand one below the other). */
	private static int shown(GameBoard b, float x) {
		// Keyed by each digit's q so the map yields them in ascending q; the digit with the
		// smallest q becomes the most significant.
		TreeMap<Float, Integer> digits = new TreeMap<>();
		for (a_2 e : children(b, 0, org.andengine.c.e.a_2.class)) {
			// Only digits whose p equals x exactly and whose c_ is true count; the tests read the
			// score at 295 and the level at 355.
			if (e.p() == x && e.c_()) {
				digits.put(e.q(), ((org.andengine.c.e.a_2) e).P());
			}
		}
		int value = 0;
		for (int d : digits.values()) {
			// Digits 0 0 0 0 2 4 give 24; no digit at x gives 0.
			value = value * 10 + d;
		}
		return value;
	}

	private static <T> List<T> children(GameBoard b, int layer, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Layers are scene children by index; the tests find digits on 0, covers and effects on 2
		// and MovingJewel sprites on 3.
		a_2 parent = (a_2) b.scene.e(layer);
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (type.isInstance(parent.e(i))) {
				found.add(type.cast(parent.e(i)));
			}
		}
		return found;
	}

	/** The sprite of that class on that layer whose middle lies in the cell, or null. */
	private static <T extends org.andengine.c.e.e> T in(GameBoard b, int layer, Class<T> type, int r, int c) {
		for (T s : children(b, layer, type)) {
			// The middle is p plus half of b_, and q plus half of D less the board's 148, each
			// divided by 48; p 96 with b_ 48 gives column 2.
			if ((int) (s.p() + s.b_() / 2) / 48 == c && (int) (s.q() + s.D() / 2 - 148) / 48 == r) {
				return s;
			}
		}
		return null;
	}

	private static boolean hasLine(GameBoard b) {
		int[][] t = b.jewelTypes;
		for (int r = 0; r < 11; r++) {
			for (int c = 0; c < 10; c++) {
				boolean colour = t[r][c] > 0 && t[r][c] <= 7;
				// Looks only rightward and downward from each colour cell; c < 8 and r < 9 keep
				// both cells ahead on the board.
				if (colour && (c < 8 && t[r][c + 1] == t[r][c] && t[r][c + 2] == t[r][c]
						|| r < 9 && t[r + 1][c] == t[r][c] && t[r + 2][c] == t[r][c])) {
					return true;
				}
			}
		}
		return false;
	}

	/** The cells where a cleared jewel's effect plays. */
	private static String cleared(GameBoard b) {
		StringBuilder out = new StringBuilder();
		for (int r = 0; r < 11; r++) {
			for (int c = 0; c < 10; c++) {
				// Scanning row by row lists cells row-major, like 6,0 6,1 6,2; an empty string
				// means no effect plays anywhere.
				if (in(b, 2, ActiveSprite.class, r, c) != null) {
					out.append(r).append(',').append(c).append(' ');
				}
			}
		}
		return out.toString().trim();
	}

	private static Jewel[][] copy(GameBoard b) {
		Jewel[][] copy = new Jewel[11][];
		for (int r = 0; r < 11; r++) {
			// Each row is cloned so later moves in b.jewels leave the snapshot as it was; the
			// Jewel objects themselves are shared.
			copy[r] = b.jewels[r].clone();
		}
		return copy;
	}

	@Test
	public void levelLoadsFromTheFileAndIsRevealedAColumnAtATime() {
		// Seven digits of saved score are more than the six-digit display holds.
		RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putInt("score", 1000000).commit();
		JewelsCareerActivity game = open(7);
		GameBoard b = game.gameController;
		assertEquals(7, game.currentLevel);
		assertEquals(5, b.jewelTypeCount);
		assertEquals(2, b.layout[0][4]);
		assertEquals(0, b.layout[0][9]);
		assertTrue(b.jewels[5][7] instanceof ExitJewel);
		assertTrue(b.jewels[2][2] instanceof EntranceJewel);
		assertNull(b.jewels[0][9]);
		// Level 7 has six covers; P at 3,3, 5,3 and 10,0 is 0, 1 and 2.
		assertEquals(6, children(b, 2, LevelSprite.class).size());
		assertEquals(0, in(b, 2, LevelSprite.class, 3, 3).P());
		assertEquals(1, in(b, 2, LevelSprite.class, 5, 3).P());
		assertEquals(2, in(b, 2, LevelSprite.class, 10, 0).P());
		assertTrue(GameHost.dump(game).contains("at  134.0,  16.0  120.0 x 120.0  gfx/game/lost/body6.tex"));
		assertEquals(7, shown(b, 355));
		assertEquals(0, shown(b, 295)); // a saved score too long for the six digits shows 0

		// From state 1, revealRow is sampled every 16 ms until the state moves on, keeping the
		// time of each change.
		GameHost.runUntil(() -> b.state == 1, 1);
		List<Float> times = new ArrayList<>();
		float t = 0;
		for (int seen = b.revealRow; b.state == 1; t += 0.016f) {
			GameHost.run(0.016f);
			if (b.revealRow != seen) {
				seen = b.revealRow;
				times.add(t);
			}
		}
		// Ten changes spaced 0.14 to 0.18 s apart, about one every 0.16 s, before play begins.
		assertEquals(10, times.size());
		for (int i = 1; i < times.size(); i++) {
			float gap = times.get(i) - times.get(i - 1);
			assertTrue("gap " + gap, gap > 0.14f && gap < 0.18f);
		}
		play(b);
	}

	@Test
	public void tapsAndDragsSelectAndSwapAndANoLineSwapGoesBack() {
		JewelsCareerActivity game = open(3);
		GameBoard b = game.gameController;
		paint(b, 6, 0, 2, 6, 2, 2); // the jewel at 7,1 dragged up makes a line in row 6
		play(b);
		// Neither a covered jewel nor a void can become firstJewel.
		tap(game, 1, 2); // covered
		tap(game, 0, 9); // a void
		assertNull("a covered jewel or an empty cell is chosen", b.firstJewel);
		Jewel other = b.jewels[9][2];
		Jewel first = b.jewels[2][6];
		Jewel second = b.jewels[2][7];
		// Tapping 9,2 selects it and after 0.2 s its P is above 0; the non-adjacent 2,6 then takes
		// over the selection and the old one's P returns to 0.
		tap(game, 9, 2);
		GameHost.run(0.2f);
		assertSame(other, b.firstJewel);
		assertTrue(other.P() > 0);
		tap(game, 2, 6);
		assertSame(first, b.firstJewel);
		assertEquals(0, other.P());
		// 2,7 is adjacent to the selected 2,6, so the swap starts in state 4; with no line it
		// plays swapback and both jewels return to their cells and places.
		tap(game, 2, 7);
		assertEquals(4, b.state);
		play(b);
		assertEquals(List.of("swapback"), sounds);
		assertSame(first, b.jewels[2][6]);
		assertSame(second, b.jewels[2][7]);
		assertEquals(6 * 48, first.p(), 0);
		assertNull(b.firstJewel);

		// A drag from the middle of 7,1: 10 up leaves the board in state 3, while 30 up and
		// release swaps with 6,1.
		float x = 48 + 24;
		float y = 148 + 7 * 48 + 24;
		GameHost.touch(game, MotionEvent.ACTION_DOWN, x, y);
		GameHost.touch(game, MotionEvent.ACTION_MOVE, x + 8, y - 10);
		assertEquals(3, b.state);
		GameHost.touch(game, MotionEvent.ACTION_MOVE, x + 8, y - 30);
		GameHost.touch(game, MotionEvent.ACTION_UP, x + 8, y - 30);
		assertEquals(4, b.state);
		assertSame(b.jewels[6][1], b.secondJewel);
		firstClear(b);
		// Colour 2 at 6,0, the dragged jewel at 6,1 and 6,2 make the line.
		assertEquals("6,0 6,1 6,2", cleared(b));
	}

	@Test
	public void linesClearScoreAndSendStarsAndTheBoardClosesUpAndRefills() {
		JewelsCareerActivity game = open(1);
		GameBoard b = game.gameController;
		// 4,2 and 5,2 swap into a line in row 4; closing up then brings colour 2 between 3,0 and 5,0
		paint(b, 4, 0, 3, 4, 2, 1, 5, 2, 3, 4, 3, 2, 3, 0, 2, 5, 0, 2);
		play(b);
		Jewel[] row = b.jewels[4].clone();
		// Swapping 4,2 (colour 1) with 5,2 (colour 3) gives row 4 the colours 3 3 3 in columns 0
		// to 2.
		tap(game, 4, 2);
		tap(game, 5, 2);
		firstClear(b);
		assertEquals(List.of("jewel0"), sounds);
		assertEquals("4,0 4,1 4,2", cleared(b));
		assertEquals("gfx/game/jewelbomb.tex", in(b, 2, ActiveSprite.class, 4, 0).I().toString());
		// Three enabled MovingJewel sprites on layer 3, the same number as the jewels cleared.
		assertEquals(3, children(b, 3, MovingJewel.class).stream().filter(MovingJewel::isEnabled).count());
		// Row 4 closes up leftwards: old columns 3 to 9 move to 0 to 6, and three new jewels enter
		// on the right, still with p beyond their final c * 48.
		for (int c = 0; c < 7; c++) {
			assertSame(row[c + 3], b.jewels[4][c]);
		}
		for (int c = 7; c < 10; c++) {
			assertFalse(Arrays.asList(row).contains(b.jewels[4][c]));
			assertTrue(b.jewels[4][c].p() > c * 48);
		}
		// The score read during the first clear must be lower than the one shown once the cascade
		// has settled.
		int counting = shown(b, 295);
		play(b);
		GameHost.run(3);
		// jewel1 after jewel0 shows the cascade's clear used the next slot of jewelSounds.
		assertEquals(List.of("jewel0", "jewel1"), sounds.subList(0, 2));
		assertFalse(hasLine(b));
		for (int c = 0; c < 10; c++) {
			assertEquals(c * 48, b.jewels[4][c].p(), 0);
		}
		assertTrue(counting < shown(b, 295));
		// timerArc ends at half the shown score.
		assertEquals(shown(b, 295) / 2f, b.timerArc.getValue(), 0);
	}

	@Test
	public void aLineThroughACoveredJewelWeakensTheCover() {
		JewelsCareerActivity game = open(7);
		GameBoard b = game.gameController;
		paint(b, 5, 2, 1, 5, 3, 1); // 4,4 down makes a line in row 5 through the strength-2 cover
		play(b);
		Jewel covered = b.jewels[5][3];
		tap(game, 4, 4);
		tap(game, 5, 4);
		firstClear(b);
		assertEquals("5,2 5,4", cleared(b));
		assertNotNull(covered.getParent());
		assertEquals(0, in(b, 2, LevelSprite.class, 5, 3).P());
		assertEquals("gfx/game/markbomb1.tex", in(b, 2, IndexedSprite.class, 5, 3).I().toString());
	}

	@Test
	public void aFragmentAtTheRowsFirstCellFliesToTheBannerAndAStoneSlidesOff() {
		JewelsCareerActivity game = open(5);
		GameBoard b = game.gameController;
		// exchange moves level 5's stone from 7,7 and fragment from 9,5 into column 1, beside the
		// coming line.
		exchange(b, 7, 7, 7, 1);
		exchange(b, 9, 5, 8, 1);
		paint(b, 7, 0, 1, 10, 0, 1); // 10,0 up makes a line in column 0 beside the stone and the fragment
		ExitJewel stone = (ExitJewel) b.jewels[7][1];
		EntranceJewel fragment = (EntranceJewel) b.jewels[8][1];
		play(b);
		tap(game, 9, 0);
		tap(game, 10, 0);
		firstClear(b);
		assertSame(stone, b.jewels[7][0]);
		assertSame(fragment, b.jewels[8][0]);
		// The fragment first passes p 0 with phase 0 and leaves the board arrays, then reaches
		// phase 2 at 182, 60 still on the scene, while the stone is removed.
		GameHost.runUntil(() -> fragment.p() < 0, 2);
		assertEquals(0, fragment.getPhase());
		assertFalse(Arrays.asList(b.jewels[7]).contains(stone) || Arrays.asList(b.jewels[8]).contains(fragment));
		GameHost.runUntil(() -> fragment.getPhase() == 2, 5);
		assertEquals(182, fragment.p(), 0);
		assertEquals(60, fragment.q(), 0);
		assertNotNull(fragment.getParent());
		assertNull(stone.getParent());
	}

	@Test
	public void collectingTheLastFragmentEndsTheLevelAndLoadsTheNext() {
		JewelsCareerActivity game = open(1);
		GameBoard b = game.gameController;
		// Three fragments are moved into column 1 at rows 3 to 5, beside the coming line.
		exchange(b, 2, 3, 3, 1);
		exchange(b, 5, 4, 4, 1);
		exchange(b, 8, 3, 5, 1);
		paint(b, 3, 0, 1, 6, 0, 1); // 6,0 up makes a line in column 0 beside the three fragments
		Jewel[] fragments = {b.jewels[3][1], b.jewels[4][1], b.jewels[5][1]};
		play(b);
		tap(game, 5, 0);
		tap(game, 6, 0);
		// Clearing column 0 rows 3 to 5 puts all three fragments on their rows' first cell; state
		// 11 shows levelCompleteDialog with level 2 and the score already saved and displayed.
		GameHost.runUntil(() -> b.state == 11, 5);
		assertTrue(b.levelCompleteDialog.c_());
		android.content.SharedPreferences data = game.getSharedPreferences("data", 0);
		assertEquals(2, data.getInt("currLevel", 0));
		assertEquals(2, game.currentLevel);
		assertTrue(data.getInt("score", 0) > 0);
		assertEquals(data.getInt("score", 0), shown(b, 295));
		// State -1 follows with every fragment at phase 2 and the dialog gone; 1.6 s later lost0
		// sits at 180, 300, and state 1 brings level 2's own board with four covers.
		GameHost.runUntil(() -> b.state == -1, 10);
		for (Jewel f : fragments) {
			assertEquals(2, ((EntranceJewel) f).getPhase());
		}
		assertFalse(b.levelCompleteDialog.c_());
		String screen = GameHost.dump(game);
		assertTrue(screen, screen.contains("gfx/game/lost/lost0.tex"));
		GameHost.run(1.6f);
		assertTrue(GameHost.dump(game).contains("at  180.0, 300.0  120.0 x 120.0  gfx/game/lost/lost0.tex"));
		GameHost.runUntil(() -> b.state == 1, 3);
		assertEquals(2, shown(b, 355));
		assertTrue(GameHost.dump(game).contains("gfx/game/lost/body1.tex"));
		assertTrue(b.jewels[1][4] instanceof EntranceJewel);
		assertEquals(4, children(b, 2, LevelSprite.class).size());
		play(b);
	}

	@Test
	public void withNoMoveLeftTheLevelStartsAgain() {
		JewelsCareerActivity game = open(1);
		GameBoard b = game.gameController;
		// With no extra cells the pattern leaves no move at all.
		paint(b);
		GameHost.runUntil(() -> b.state == 10, 5);
		assertTrue(b.noMovesDialog.c_());
		// the sweep, then a second later the level again
		GameHost.runUntil(() -> b.state == -1, 3);
		GameHost.run(0.9f);
		assertEquals(-1, b.state);
		assertFalse(b.noMovesDialog.c_());
		// The level reloads within 0.3 s after the 0.9 s still in state -1, as level 1 again with
		// its EntranceJewel at 2,3.
		GameHost.runUntil(() -> b.state == 1, 0.3f);
		assertEquals(1, game.currentLevel);
		play(b);
		assertTrue(b.jewels[2][3] instanceof EntranceJewel);
	}

	@Test
	public void linesAcrossRowsAndColumnsClearAndLongOnesScoreDouble() {
		JewelsCareerActivity game = open(1);
		GameBoard b = game.gameController;
		// lines of 3 at the last column and row, of 4 in row 6, an L of 5 from 2,6, and 1 1 F 1 1 in row 8
		paint(b, 0, 8, 3, 8, 9, 4, 9, 9, 4, 10, 9, 4, 6, 1, 3, 6, 3, 3, 6, 4, 4,
				2, 6, 4, 2, 7, 4, 2, 8, 4, 4, 6, 4, 8, 0, 2, 8, 1, 1, 8, 5, 1, 8, 6, 3);
		b.random = new Random(6); // new jewels that make no line
		Jewel[][] before = copy(b);
		firstClear(b);
		// 15 cells: 3 in row 0, 5 in the L, 4 in row 6 and 3 in column 9; the 1 1 3 1 1 in row 8
		// is not a line.
		assertEquals("0,7 0,8 0,9 2,6 2,7 2,8 3,6 4,6 6,0 6,1 6,2 6,3 8,9 9,9 10,9", cleared(b));
		for (int r = 0; r < 11; r++) {
			for (int c = 0; c < 10; c++) {
				if (in(b, 2, ActiveSprite.class, r, c) != null) {
					// Jewels of the L and of the line of four, rows 2, 3, 4 and 6, are bonus;
					// those in lines of three are not.
					assertEquals(r + "," + c, r == 2 || r == 3 || r == 4 || r == 6, before[r][c].isBonus());
				}
			}
		}
		play(b);
		GameHost.run(3);
		assertEquals(List.of("jewel0"), sounds);
		// One point a jewel, doubled for bonus ones: 6 + 9 * 2 = 24, and timerArc holds half, 12.
		assertEquals(24, shown(b, 295));
		assertEquals(12, b.timerArc.getValue(), 0);
	}

	@Test
	public void aSwapCanMakeALineThroughEachOfItsCells() {
		JewelsCareerActivity game = open(1);
		GameBoard b = game.gameController;
		paint(b, 6, 6, 2, 8, 6, 2, 8, 7, 4); // 7,6 and 7,7 swap into a line of 5 and one of 3
		Jewel[][] before = copy(b);
		play(b);
		tap(game, 7, 6);
		tap(game, 7, 7);
		firstClear(b);
		// Column 6 rows 5 to 9 makes five and column 7 rows 7 to 9 makes three.
		assertEquals("5,6 6,6 7,6 7,7 8,6 8,7 9,6 9,7", cleared(b));
		// before[7][6] is the jewel that moves to 7,7, so it belongs to the line of three and gets
		// no bonus.
		for (Jewel inLineOfThree : new Jewel[] {before[7][6], before[8][7], before[9][7]}) {
			assertFalse(inLineOfThree.isBonus());
		}
	}

	@Test
	public void aLineOfFourScoresDoubleWhicheverJewelIsTouchedFirst() {
		// Both tap orders, each on a freshly opened level, must give the same result.
		for (int[] taps : new int[][] {{10, 2, 9, 2}, {9, 2, 10, 2}}) {
			sounds.clear();
			GameBoard b = open(1).gameController;
			paint(b, 9, 0, 3, 9, 1, 3, 9, 3, 3); // 10,2 up makes a line of 4 in row 9
			b.random = new Random(6);
			play(b);
			tap(b.activity, taps[0], taps[1]);
			tap(b.activity, taps[2], taps[3]);
			firstClear(b);
			assertEquals("9,0 9,1 9,2 9,3", cleared(b));
			play(b);
			GameHost.run(3);
			assertEquals(List.of("jewel0"), sounds);
			// Four bonus jewels at two points each give 8, and timerArc holds 4.
			assertEquals(8, shown(b, 295));
			assertEquals(4, b.timerArc.getValue(), 0);
		}
	}

	@Test
	public void coversGoOrWeakenAndTheBoardClosesUpPastVoidsButNotPastAStrengthThreeCover() {
		JewelsCareerActivity game = open(10);
		GameBoard b = game.gameController;
		// lines: column 0 rows 8-10 (10,1 has a strength-3 cover), row 0 cols 1-3 (voids at 4 and 9),
		// column 0 rows 4-6 (strength 3 at 5,0 and 6,0), row 2 cols 1-3 (strength 1 at 2,3)
		paint(b, 9, 0, 1, 10, 0, 1, 0, 2, 3, 5, 0, 1, 6, 0, 1, 2, 2, 1);
		Jewel[][] before = copy(b);
		firstClear(b);
		// 5,0, 6,0 and 2,3 are not listed: their jewels stay, their LevelSprite is gone and an
		// IndexedSprite with markbomb2 or markbomb0 plays there.
		assertEquals("0,1 0,2 0,3 2,1 2,2 4,0 8,0 9,0 10,0", cleared(b));
		for (int[] cell : new int[][] {{5, 0, 2}, {6, 0, 2}, {2, 3, 0}}) {
			assertNull(in(b, 2, LevelSprite.class, cell[0], cell[1]));
			assertNotNull(before[cell[0]][cell[1]].getParent());
			assertEquals("gfx/game/markbomb" + cell[2] + ".tex", in(b, 2, IndexedSprite.class, cell[0], cell[1]).I().toString());
		}
		// The strength-3 cover at 10,1 stops closing up, so 10,0 stays empty and columns 1 to 7
		// keep their jewels.
		assertNull(b.jewels[10][0]);
		for (int c = 1; c < 8; c++) {
			assertSame(before[10][c], b.jewels[10][c]);
		}
		// Row 0 closes up over the cleared 1 to 3: 5, 6 and 7 move to 1, 2 and 3, the void at 4
		// stays null, 8 moves past it to 5, new jewels fill 6 to 8 and the void at 9 stays.
		Jewel[] row = b.jewels[0];
		assertEquals(Arrays.asList(before[0][0], before[0][5], before[0][6], before[0][7], null, before[0][8]),
				Arrays.asList(row).subList(0, 6));
		for (int c = 6; c < 9; c++) {
			assertTrue(row[c].getParent() != null && row[c].p() > c * 48);
		}
		assertNull(row[9]);
	}

	@Test
	public void onlyAPieceOnItsRowsFirstCellIsCollected() {
		JewelsCareerActivity game = open(9);
		GameBoard b = game.gameController;
		// 0,0 is a void, so 0,1 is that row's first cell; the stone goes to 3,0 and a second
		// fragment to 4,1, behind a jewel.
		exchange(b, 2, 5, 0, 1); // 0,0 is a void
		exchange(b, 4, 3, 4, 1);
		exchange(b, 3, 8, 3, 0);
		paint(b);
		EntranceJewel behindVoid = (EntranceJewel) b.jewels[0][1];
		EntranceJewel second = (EntranceJewel) b.jewels[4][1];
		ExitJewel stone = (ExitJewel) b.jewels[3][0];
		// With no line on the board, the fragment behind the void (phase 0) and the stone at 3,0
		// leave their rows, while the one at 4,1 stays with phase 3.
		firstClear(b);
		assertEquals(0, behindVoid.getPhase());
		assertFalse(Arrays.asList(b.jewels[0]).contains(behindVoid));
		assertFalse(Arrays.asList(b.jewels[3]).contains(stone));
		assertEquals(3, second.getPhase());
		assertSame(second, b.jewels[4][1]);
	}

	@Test
	public void aMoveCountsOnlyWithoutCoversAndAnyEnergyKeepsPlayGoing() {
		GameBoard b = open(2).gameController;
		paint(b, 2, 5, 4); // only the covered 3,5 could be swapped into a line
		GameHost.runUntil(() -> b.state == 10, 5);
		// A second board laid out the same but with timerArc set to 81 reaches state 3 instead of
		// 10.
		GameBoard charged = open(2).gameController;
		paint(charged, 2, 5, 4);
		charged.timerArc.setValue(81);
		charged.updateTimerArc();
		GameHost.runUntil(() -> charged.state == 3 || charged.state == 10, 5);
		assertEquals(3, charged.state);
	}
}
