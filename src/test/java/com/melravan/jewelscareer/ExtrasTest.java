/*
 * Robolectric tests that drive the real menu and game through GameHost. They tap scene points and
 * step game time, then read board fields to check the energy meter, the booster stages, the clock,
 * time-bonus pieces, game-over saving, the ranking, pausing and ad display. Sounds are replaced by
 * Counted objects so plays can be counted, and saved games are seeded in the "data" preferences
 * through continueGame. Each test fixes a screen size with a qualifier. Cells are found on a fixed
 * grid: 10 columns by 11 rows of 48-unit cells, starting 148 units down.
 */
package com.melravan.jewelscareer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.melravan.jewelscareer.sprites.Jewel;
import com.melravan.jewelscareer.sprites.LevelSprite;
import com.melravan.jewelscareer.sprites.MovingJewel;
import com.melravan.jewelscareer.sprites.PenaltyJewel;
import com.melravan.jewelscareer.sprites.ValueSprite;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {
	/**
	 * A sound object whose d() only counts calls. A test assigns it to a sound field, then asserts
	 * how many times the game triggered it.
	 */
	static class Counted extends org.andengine.a.c.a_2 {
		int plays;

		@Override
		public void d() {
			plays++;
		}
	}

	/** The menu only widens the static display size, so each test starts from the default. */
	@Before
	@After
	public void defaultDisplaySize() {
		// These are reset both before and after each test because they are static fields, and a
		// value written in one test would otherwise carry into the next.
		MainActivity.screenWidth = 720;
		MainActivity.screenHeight = 480;
	}

	/** Continues a game saved in "data" from the menu's start button and its dialog, and waits for the board. */
	static JewelsCareerActivity continueGame(Object... saved) {
		// The arguments alternate key and value. String values are stored as strings and every
		// other value must be an Integer; an odd count or another type throws before the menu
		// starts.
		android.content.SharedPreferences.Editor ed = data().edit();
		for (int i = 0; i < saved.length; i += 2) {
			if (saved[i + 1] instanceof String) {
				ed.putString((String) saved[i], (String) saved[i + 1]);
			} else {
				ed.putInt((String) saved[i], (Integer) saved[i + 1]);
			}
		}
		// commit writes synchronously, so the menu started next reads the seeded values.
		ed.commit();
		MainActivity menu = GameHost.startMenu();
		GameHost.tap(menu, GameHost.find(menu, ContinueButtonSprite.class));
		// The continue dialog is the latest one shown; its contbutton starts the game activity
		// that follow then picks up.
		ShadowDialog.getLatestDialog().findViewById(R.id.contbutton).performClick();
		JewelsCareerActivity game = GameHost.follow(menu, JewelsCareerActivity.class);
		// This waits up to 60 s of game time for state 3, the state in which the board takes
		// input.
		GameHost.runUntil(() -> game.gameController.state == 3, 60);
		return game;
	}

	static android.content.SharedPreferences data() {
		// This is the same preference file that the game code reads; CloseDialog also opens
		// "data". Mode 0 is private.
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);
	}

	static int score(GameBoard board) throws Exception {
		// score is private on GameBoard, so it is read by reflection; renaming the field breaks
		// every test that reads the score.
		Field field = GameBoard.class.getDeclaredField("score");
		field.setAccessible(true);
		return field.getInt(board);
	}

	static void back(JewelsCareerActivity game) {
		// This calls onKeyDown directly with a back-key down event, the same call ResetButton's
		// end callback makes, without going through the view.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static void tapCell(JewelsCareerActivity game, int row, int col) {
		// This is the cell's centre in scene units. For example, row 0, column 2 gives (120, 172).
		GameHost.tap(game, col * 48 + 24, 148 + row * 48 + 24);
	}

	/** The first child of that class in the entity, at that point unless x is negative; or null. */
	static <T> T child(Object entity, Class<T> type, float x, float y) {
		// Only direct children are searched, never deeper ones. p() and q() are compared with
		// exact float equality, so the point must be given exactly; a negative x skips the point
		// check.
		org.andengine.c.a_2 parent = (org.andengine.c.a_2) entity;
		for (int i = 0; i < parent.getChildCount(); i++) {
			org.andengine.c.a_2 e = (org.andengine.c.a_2) parent.e(i);
			if (type.isInstance(e) && (x < 0 || e.p() == x && e.q() == y)) {
				return type.cast(e);
			}
		}
		return null;
	}

	static LevelSprite cover(GameBoard board, int row, int col) {
		// A cover is a LevelSprite in scene.e(2) at the cell's top-left point. For example, row 1,
		// column 3 looks at (144, 196); null means the cell is uncovered.
		return child(board.scene.e(2), LevelSprite.class, col * 48, 148 + row * 48);
	}

	static boolean starsFlying(GameBoard board) {
		// Any MovingJewel under scene.e(3) counts as a star still in flight, since an x of -1
		// turns off the position check.
		return child(board.scene.e(3), MovingJewel.class, -1, 0) != null;
	}

	static boolean colour(int type) {
		// Types 1 to 7 are colours. Type 0 and anything above 7 are not, so they never join or
		// start a match in these helpers.
		return type > 0 && type <= 7;
	}

	/** True if a run of 3 of (r, c)'s colour passes through it. */
	static boolean run(int[][] t, int r, int c) {
		// h counts equal values along the row and w along the column, each starting at 1 for the
		// cell itself; the bounds 10 and 11 are the column and row counts. For example, 2, 2, 2 in
		// a row with the cell in the middle gives h = 3 and true. A non-colour value gives false
		// however long its run is.
		int v = t[r][c];
		int h = 1;
		int w = 1;
		for (int k = c - 1; k >= 0 && t[r][k] == v; k--) h++;
		for (int k = c + 1; k < 10 && t[r][k] == v; k++) h++;
		for (int k = r - 1; k >= 0 && t[k][c] == v; k--) w++;
		for (int k = r + 1; k < 11 && t[k][c] == v; k++) w++;
		return colour(v) && (h >= 3 || w >= 3);
	}

	static void playMove(JewelsCareerActivity game) {
		// The default waits until the board takes input again and no star is still flying to the
		// meter.
		playMove(game, () -> game.gameController.state == 3 && !starsFlying(game.gameController));
	}

	/** Swaps two neighbours that make a match, as a player taps them, and runs until the condition holds. */
	static void playMove(JewelsCareerActivity game, BooleanSupplier until) {
		GameBoard board = game.gameController;
		int[][] t = board.jewelTypes;
		// This walks each cell paired with one neighbour: r = i / 20 and c = (i / 2) % 10, so even
		// i pairs with (r, c + 1) and odd i with (r + 1, c). For example, i = 5 pairs (0, 2) with
		// (1, 2). Pairs past the last row or column are skipped.
		for (int i = 0; i < 220; i++) {
			int r = i / 20;
			int c = i / 2 % 10;
			int r2 = r + i % 2;
			int c2 = c + 1 - i % 2;
			// Only pairs of uncovered colour jewels are tried.
			if (r2 > 10 || c2 > 9 || !colour(t[r][c]) || !colour(t[r2][c2]) || cover(board, r, c) != null || cover(board, r2, c2) != null) {
				continue;
			}
			int v = t[r][c];
			// The trial swap happens in the type array only and is undone before tapping, so the
			// game finds the board unchanged and makes the swap itself.
			t[r][c] = t[r2][c2];
			t[r2][c2] = v;
			boolean match = run(t, r, c) || run(t, r2, c2);
			t[r2][c2] = t[r][c];
			t[r][c] = v;
			if (match) {
				// The first cell is tapped, then its neighbour.
				tapCell(game, r, c);
				tapCell(game, r2, c2);
				GameHost.runUntil(until, 60);
				return;
			}
		}
		// When no uncovered pair makes a match, the test fails here instead of waiting on a board
		// with no move.
		throw new AssertionError("no move on the board");
	}

	/** Swaps a jewel with the first colour jewel of row r, if that lies in front of it or in another row. */
	static void toFront(GameBoard board, Jewel jewel, int r) {
		// Precondition: row r holds a colour jewel; otherwise k reaches 10 and the array read
		// fails. Nothing changes when the jewel is already first in its own row, or when that
		// row's first colour lies behind it.
		int r0 = jewel.getRow();
		int c = jewel.getColumn();
		int k = 0;
		while (k < 10 && !colour(board.jewelTypes[r][k])) k++;
		// The swap keeps jewels and jewelTypes in step and gives both pieces their new cells
		// through setCell. b() receives each cell's top-left point, for example (k * 48, 148 + r *
		// 48).
		if (k < c || r != r0) {
			Jewel other = board.jewels[r][k];
			int type = board.jewelTypes[r][k];
			board.jewels[r][k] = jewel;
			board.jewelTypes[r][k] = board.jewelTypes[r0][c];
			board.jewels[r0][c] = other;
			board.jewelTypes[r0][c] = type;
			jewel.setCell(r, k);
			other.setCell(r0, c);
			jewel.b(k * 48, 148 + r * 48);
			other.b(c * 48, 148 + r0 * 48);
		}
	}

	static boolean banner(JewelsCareerActivity game) {
		// Only direct children of the content view are checked for an instance of that ads class.
		ViewGroup content = game.findViewById(android.R.id.content);
		return IntStream.range(0, content.getChildCount()).anyMatch(i -> content.getChildAt(i) instanceof com.google.android.gms.ads.f);
	}

	/** Lands a star from mid-board on the meter. */
	static void land(JewelsCareerActivity game, boolean longLine) {
		// This takes star 0, passes (200, 400) to b(), adds the star under scene.e(3) and sends it
		// toward its target, then waits up to 5 s for it to land. The tests show a long-line star
		// adding 1 to the meter and any other star adding 0.5, so 79 becomes 80 and then 80.5.
		MovingJewel star = game.obtainStar(0);
		star.b(200, 400);
		game.gameController.scene.e(3).b(star);
		star.setEnabled(true);
		star.moveToTarget();
		star.setDoubleScore(longLine);
		GameHost.runUntil(() -> !starsFlying(game.gameController), 5);
	}

	/**
	 * At 480×720 the meter starts at 79.5, just under the first band at 80, so any scoring move
	 * crosses it. The meter grows by half the points scored; for example, 10 points give 84.5,
	 * stage 1, and a single play of the full sound.
	 */
	@Test
	@Config(qualifiers = "w480dp-h720dp")
	public void starsFillTheMeterPastItsFirstBand() throws Exception {
		JewelsCareerActivity game = GameHost.startGame();
		GameBoard board = game.gameController;
		// Stars from the opening cascade are allowed to land first, so they do not add to the
		// meter during the measured move.
		GameHost.runUntil(() -> !starsFlying(board), 5);
		Counted full = new Counted();
		JewelsCareerActivity.energyFullSound = full;
		board.timerArc.setValue(79.5f);
		board.updateTimerArc();
		int before = score(board);
		assertFalse(GameBoard.energyLight.c_());
		playMove(game);
		assertEquals(79.5f + (score(board) - before) / 2f, board.timerArc.getValue(), 0.001f);
		assertEquals(1, board.timerIcon.getState());
		assertTrue(GameBoard.energyLight.c_());
		assertEquals(1, full.plays);
	}

	/**
	 * This test uses 480×800, so the camera rests at (240, 400), the middle of the view.
	 */
	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void aTapOnTheFullMeterSpendsItOnTheNextJewel() throws Exception {
		JewelsCareerActivity game = GameHost.startGame();
		GameBoard board = game.gameController;
		GameHost.runUntil(() -> !starsFlying(board), 5);
		// 241 is just past the third band at 240, so the icon reads stage 3.
		board.timerArc.setValue(241);
		board.updateTimerArc();
		assertEquals(3, board.timerIcon.getState());
		Counted take = new Counted();
		Counted ray = new Counted();
		game.takeEnergySound = take;
		game.raySound = ray;
		GameHost.tap(game, board.timerIcon);
		assertTrue(board.boosterMode && board.overlaySprite.c_());
		assertEquals(1, take.plays);
		// This picks the first piece in row 0 of type 7 or less and counts every cell of that
		// type; stage 3 should score exactly one point per such cell.
		int c = 0;
		while (board.jewelTypes[0][c] > 7) c++;
		int colour = board.jewelTypes[0][c];
		long same = Arrays.stream(board.jewelTypes).flatMapToInt(Arrays::stream).filter(t -> t == colour).count();
		int score = score(board);
		tapCell(game, 0, c);
		// 0.05 s is enough for the clear to score but too short for the shake to finish, so the
		// camera is still away from (240, 400).
		GameHost.run(0.05f);
		assertEquals(score + same, score(board));
		assertEquals(1, ray.plays);
		assertTrue(game.getCamera().h() != 240 || game.getCamera().i() != 400);
		assertTrue(board.timerArc.getValue() == 0 && board.timerIcon.getState() == 0);
		assertFalse(board.boosterMode || board.overlaySprite.c_() || GameBoard.energyLight.c_());
		// Once the board is back in state 3, the shake is over and all 110 cells hold a jewel
		// attached to the scene, so the refill has completed.
		GameHost.runUntil(() -> board.state == 3, 60);
		assertTrue(game.getCamera().h() == 240 && game.getCamera().i() == 400);
		for (int i = 0; i < 110; i++) {
			assertTrue(board.jewelTypes[i / 10][i % 10] > 0 && board.jewels[i / 10][i % 10].getParent() != null);
		}
	}

	@Test
	@Config(qualifiers = "w480dp-h720dp")
	public void aTimeBonusPieceReachingTheEdgeGivesBack30Seconds() throws Exception {
		// Level 13 is seeded because these tests rely on its moves bringing up a PenaltyJewel; up
		// to 40 moves are played until one appears.
		JewelsCareerActivity game = continueGame("currLevel", 13);
		GameBoard board = game.gameController;
		Jewel bonus = null;
		for (int i = 0; i < 40 && bonus == null; i++) {
			playMove(game);
			bonus = Arrays.stream(board.jewels).flatMap(Arrays::stream).filter(j -> j instanceof PenaltyJewel).findFirst().orElse(null);
		}
		assertNotNull(bonus);
		toFront(board, bonus, 1); // row 1 starts uncovered; a cover can pin an empty cell in front of the bonus's own row
		Counted sound = new Counted();
		JewelsCareerActivity.timeBonusSound = sound;
		// elapsed is set to 100, so a 30 s refund is not clipped at 0.
		board.elapsed = 100;
		Jewel gone = bonus;
		float[] before = {0};
		// The condition records elapsed on every check while the piece is still attached, so
		// before[0] holds the clock from just before it left. Checks are 0.1 s apart, hence the
		// 0.2 tolerance below.
		playMove(game, () -> {
			before[0] = gone.getParent() != null ? board.elapsed : before[0];
			return gone.getParent() == null;
		});
		assertEquals(1, sound.plays);
		assertEquals(before[0] - 30, board.elapsed, 0.2f);
	}

	@Test
	@Config(qualifiers = "w480dp-h720dp")
	public void theClockRunsOnlyWhileTheBoardPlays() {
		// openGame does not wait for input, so this second passes before state 3: the state is
		// still 1 and elapsed is still 0.
		JewelsCareerActivity game = GameHost.openGame();
		GameBoard board = game.gameController;
		ValueSprite bar = GameHost.find(game, ValueSprite.class);
		float full = bar.b_();
		GameHost.run(1);
		assertEquals(1, board.state);
		assertEquals(0, board.elapsed, 0);
		GameHost.runUntil(() -> board.state == 3, 60);
		board.elapsed = 180;
		// Half a second of play adds 0.5 to elapsed. The bar's b_() then reads full × (240 −
		// 180.5) / 240, about a quarter of its starting value, so the round lasts 240 s.
		GameHost.run(0.5f);
		assertEquals(180.5f, board.elapsed, 0.05f);
		assertEquals(full * (240 - board.elapsed) / 240, bar.b_(), 0.01f);
		// At 480×720 no banner view is added, unlike in the 480×800 test below.
		assertFalse(banner(game));
		// a time-bonus piece sliding off gives back 30 s, down to 0 at most
		PenaltyJewel bonus = game.obtainTimeBonus();
		board.scene.e(1).b(bonus);
		bonus.setMoving(true);
		bonus.setState(0);
		// With 20 s elapsed, the 30 s refund is clamped, so elapsed ends near 0 instead of −10.
		board.elapsed = 20;
		GameHost.runUntil(() -> bonus.getParent() == null, 2);
		assertTrue(board.elapsed >= 0 && board.elapsed < 0.1f);
		assertFalse(bonus.isMoving());
	}

	@Test
	@Config(qualifiers = "w480dp-h854dp")
	public void timeUpSavesTheScoresAndTheGameOverPanelRetriesAndShares() throws Exception {
		// This seeds level 3, a saved score of 12 and a top score of 5, with no ranking saved.
		JewelsCareerActivity game = continueGame("currLevel", 3, "score", 12, "topScore", 5);
		GameBoard board = game.gameController;
		// The booster is armed first (81 is stage 1) to check that the retry later leaves it
		// disarmed.
		board.timerArc.setValue(81);
		board.updateTimerArc();
		GameHost.tap(game, board.timerIcon);
		assertTrue(board.boosterMode && board.overlaySprite.c_());
		// 239.9 s plus one second of play crosses 240, and the board ends in state −1.
		board.elapsed = 239.9f;
		GameHost.run(1);
		assertEquals(-1, board.state);
		int score = score(board);
		assertEquals(score, data().getInt("topScore", 0));
		// With no saved ranking, the list becomes the new score, the old top score 5, then 48
		// zeros: 50 entries, each followed by a space.
		assertEquals(score + " 5 " + "0 ".repeat(48), data().getString("rankscore", ""));
		// The saved level falls back to 1 and the saved score to 0, so a later continue starts
		// over.
		assertEquals(1, data().getInt("currLevel", 0));
		assertEquals(0, data().getInt("score", -1));
		assertSame(game.gameOverScene, board.scene.child());
		assertEquals(0, game.gameOverScene.p(), 0.01f);
		assertEquals(score, game.scoreText.getValue());
		assertEquals(5, game.topScoreText.getValue());
		// The back key leaves the game-over panel in place.
		back(game);
		assertSame(game.gameOverScene, board.scene.child());
		// The share button starts a chooser whose wrapped intent carries text with the score
		// between spaces.
		GameHost.tap(game, child(game.gameOverScene, VibrateSoundTouchSprite.class, -1, 0));
		GameHost.run(0.1f);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" " + score + " "));
		// The retry button starts the board again at level 1, with the clock restarted (under 60 s
		// after the wait) and the booster no longer armed.
		GameHost.tap(game, child(game.gameOverScene, VibrateTouchSprite.class, -1, 0));
		GameHost.runUntil(() -> board.state == 3, 60);
		assertEquals(1, game.currentLevel);
		assertFalse(board.scene.b());
		assertEquals(480, game.gameOverScene.p(), 0);
		assertTrue(board.elapsed < 60);
		assertFalse(board.boosterMode || board.overlaySprite.c_());
	}

	@Test
	@Config(qualifiers = "w480dp-h720dp")
	public void theRankingKeepsFiftyScoresHighestFirst() throws Exception {
		// This builds "1000 999 … 951 ": fifty scores, highest first, each with a trailing space.
		String stored = IntStream.rangeClosed(951, 1000).map(i -> 1951 - i).mapToObj(i -> i + " ").collect(Collectors.joining());
		JewelsCareerActivity game = continueGame("currLevel", 2, "rankscore", stored, "score", 960, "topScore", 1000);
		GameBoard board = game.gameController;
		// Time runs out with the saved score of 960 carried in, so the final score enters the list
		// and pushes out 951, the lowest.
		board.elapsed = 240;
		GameHost.run(0.1f);
		int score = score(board);
		// The expected list is 952 to 1000 plus the final score, sorted high to low; a final score
		// of 960, for example, appears twice.
		String expected = IntStream.concat(IntStream.rangeClosed(952, 1000), IntStream.of(score)).boxed()
				.sorted(Collections.reverseOrder()).map(i -> i + " ").collect(Collectors.joining());
		assertEquals(expected, data().getString("rankscore", null));
		// a score below the lowest leaves the ranking as it is
		GameHost.tap(game, child(game.gameOverScene, VibrateTouchSprite.class, -1, 0));
		GameHost.runUntil(() -> board.state == 3, 60);
		// The retry starts the score again from 0, so this time-up ends with a score below 952.
		board.elapsed = 240;
		GameHost.run(1);
		assertEquals(expected, data().getString("rankscore", null));
		// The exit button on the game-over panel finishes the activity.
		GameHost.tap(game, child(game.gameOverScene, VibrateExitTouchSprite.class, -1, 0));
		assertTrue(game.isFinishing());
	}

	@Test
	@Config(qualifiers = "w480dp-h720dp")
	public void backOrTheMenuButtonPausesTheBoardUntilResumed() {
		JewelsCareerActivity game = GameHost.startGame();
		GameBoard board = game.gameController;
		assertTrue(MainActivity.currentMusic.i());
		// The top-right button acts as back once its press has played, so the pause panel becomes
		// the child scene.
		GameHost.tap(game, GameHost.find(game, ResetButton.class));
		assertSame(game.pauseScene, board.scene.child());
		assertFalse(MainActivity.currentMusic.i());
		Counted take = new Counted();
		game.takeEnergySound = take;
		// While paused, a meter at 100 (stage 1) cannot be armed and plays nothing, and a cell tap
		// selects no jewel.
		board.timerArc.setValue(100);
		board.updateTimerArc();
		GameHost.tap(game, board.timerIcon);
		assertFalse(board.boosterMode || board.overlaySprite.c_() || take.plays > 0);
		float time = board.elapsed;
		tapCell(game, 10, 9);
		// Two seconds in the paused state leave elapsed exactly where it was.
		GameHost.run(2);
		assertEquals(time, board.elapsed, 0);
		assertNull(board.firstJewel);
		// Back while paused keeps the panel up and does not finish the activity.
		back(game);
		assertSame(game.pauseScene, board.scene.child());
		assertFalse(game.isFinishing());
		// The resume button clears the pause, and one second later the clock has moved on by more
		// than 0.9 s.
		GameHost.tap(game, child(game.pauseScene, VibrateActionTouchSprite.class, -1, 0));
		GameHost.run(1);
		assertFalse(board.scene.b() || board.paused);
		assertTrue(MainActivity.currentMusic.i());
		assertTrue(board.elapsed > time + 0.9f);
		back(game);
		assertTrue(board.paused);
		// The exit button on the pause panel finishes the activity.
		GameHost.tap(game, child(game.pauseScene, VibrateExitTouchSprite.class, -1, 0));
		assertTrue(game.isFinishing());
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void aWideDisplayShowsTheBannerAndTheInterstitialComesAtPausesAndLevelEnds() {
		JewelsCareerActivity game = GameHost.openGame();
		GameBoard board = game.gameController;
		// At 480×800 the banner view is present from the start.
		assertTrue(banner(game));
		// interstitialAd.a() reads false until the board first takes input, goes false again 0.1 s
		// after back, and is true again after resume.
		assertFalse(game.interstitialAd.a());
		GameHost.runUntil(() -> board.state == 3, 60);
		assertTrue(game.interstitialAd.a());
		back(game);
		GameHost.run(0.1f);
		assertFalse(game.interstitialAd.a());
		GameHost.tap(game, child(game.pauseScene, VibrateActionTouchSprite.class, -1, 0));
		GameHost.run(0.1f);
		assertTrue(game.interstitialAd.a());
		// Each type-20 piece is moved to the front of its row, skipping null cells, so the move
		// below can complete the level.
		Arrays.stream(board.jewels).flatMap(Arrays::stream).filter(j -> j != null && j.getType() == 20).forEach(j -> toFront(board, j, j.getRow()));
		int level = game.currentLevel; // 2 when the opening cascade has already carried level 1's pieces off
		// This plays until a() turns false as the level ends. By then the level count has risen by
		// one, and a() is true again once the next level takes input.
		playMove(game, () -> !game.interstitialAd.a());
		assertEquals(level + 1, game.currentLevel);
		GameHost.runUntil(() -> board.state == 3, 60);
		assertTrue(game.interstitialAd.a());
	}

	@Test
	@Config(qualifiers = "w480dp-h720dp")
	public void theMeterRisesAStagePastEachBandAndCapsAtTheThird() {
		JewelsCareerActivity game = GameHost.startGame();
		GameBoard board = game.gameController;
		GameHost.runUntil(() -> !starsFlying(board), 5);
		Counted full = new Counted();
		JewelsCareerActivity.energyFullSound = full;
		// 79 plus a long-line star lands exactly on 80, which is still stage 0: a stage needs a
		// value strictly above its band.
		board.timerArc.setValue(79);
		land(game, true);
		assertEquals(80, board.timerArc.getValue(), 0);
		assertEquals(0, board.timerIcon.getState());
		land(game, false);
		assertEquals(80.5f, board.timerArc.getValue(), 0);
		// value, stage, the arc's chord x: it sweeps the circle in each band and stays full past the last
		float[][] bands = {{160, 1, 106}, {160.5f, 2, 26.5f}, {240, 2, 106}, {240.5f, 3, 106}};
		// Each value is pushed through updateTimerArc before the stage and p() are read.
		for (float[] band : bands) {
			board.timerArc.setValue(band[0]);
			board.updateTimerArc();
			assertEquals((int) band[1], board.timerIcon.getState());
			assertEquals(band[2], board.timerArc.p(), 0);
		}
		// The full sound plays once per stage gained: at 80.5 (stage 1), 160.5 (stage 2) and 240.5
		// (stage 3). Values that keep the same stage, such as 160 and 240, add no play.
		assertEquals(3, full.plays);
	}

	@Test
	@Config(qualifiers = "w480dp-h720dp")
	public void eachBoosterStageHitsCoversInsteadOfTheirJewelsAndStopsAtTheEdges() throws Exception {
		JewelsCareerActivity game = continueGame("currLevel", 13);
		GameBoard board = game.gameController;
		Counted[] sounds = {new Counted(), new Counted(), new Counted()};
		game.bombSound = sounds[0];
		game.forkSound = sounds[1];
		game.raySound = sounds[2];
		// Each round waits for state 3, because the previous booster leaves the board collapsing
		// and refilling.
		for (int stage = 1; stage <= 3; stage++) {
			GameHost.runUntil(() -> board.state == 3, 60);
			// stage 1 and 3 on a covered jewel, stage 2 at the corner
			int at = 0;
			// The scan runs from the last cell down to 0, so at ends as the lowest index holding a
			// covered colour jewel. For stage 2 the loop is skipped and at stays 0, the top-left
			// corner.
			for (int i = 109; stage != 2 && i >= 0; i--) {
				at = cover(board, i / 10, i % 10) != null && colour(board.jewelTypes[i / 10][i % 10]) ? i : at;
			}
			int r = at / 10;
			int c = at % 10;
			assertTrue(stage == 2 || cover(board, r, c) != null);
			int scored = 0;
			Map<LevelSprite, Integer> hit = new HashMap<>();
			for (int i = 0; i < 110; i++) {
				int row = i / 10;
				int col = i % 10;
				// Reach per stage: stage 1 is the cell only; stage 2 is the cell plus its four
				// diagonal neighbours, so at the corner (0, 0) only (1, 1) is added; stage 3 is
				// every jewel of the tapped jewel's type.
				boolean inReach = stage == 1 ? row == r && col == c
						: stage == 2 ? Math.abs(row - r) == Math.abs(col - c) && Math.abs(row - r) <= 1
						: board.jewels[row][col] != null && board.jewels[row][col].getType() == board.jewels[r][c].getType();
				LevelSprite cover = cover(board, row, col);
				// A covered cell in reach records its cover's level instead of scoring, while an
				// uncovered colour cell scores one point.
				if (inReach && cover != null) {
					hit.put(cover, cover.getLevel());
				} else if (inReach && colour(board.jewelTypes[row][col])) {
					scored++;
				}
			}
			Jewel covered = board.jewels[r][c];
			int score = score(board);
			// 80 × stage + 1 gives 81, 161 and 241, each just past a band, so the icon shows that
			// stage.
			board.timerArc.setValue(80 * stage + 1);
			board.updateTimerArc();
			GameHost.tap(game, board.timerIcon);
			tapCell(game, r, c);
			GameHost.run(0.05f);
			assertEquals("stage " + stage, score + scored, score(board));
			assertEquals(1, sounds[stage - 1].plays);
			for (Map.Entry<LevelSprite, Integer> cover : hit.entrySet()) {
				// A level-2 cover should drop to level 1; any other cover should be gone.
				boolean weakened = cover.getValue() == 2 ? cover.getKey().getLevel() == 1 : cover.getKey().getParent() == null;
				assertTrue("stage " + stage, weakened);
			}
			// Stage 1 on a covered jewel hits only the cover, so the same jewel object stays in
			// its cell.
			assertTrue("stage " + stage, stage != 1 || board.jewels[r][c] == covered);
		}
	}
}
