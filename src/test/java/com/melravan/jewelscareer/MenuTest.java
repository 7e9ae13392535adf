/*
 * Drives the main menu as a player would and checks what each control leaves behind: the
 * preferences file named data, the next started intent, the latest dialog and the engine's scene.
 * Each test starts a fresh menu through GameHost, acts with GameHost.tap, the back key or dialog
 * clicks, and reads results through the helpers here. opened takes one started intent per call, so
 * checks after several actions see those intents in order. restore runs after every test because
 * the default time zone and the menu's static screen size outlive a single test.
 */
package com.melravan.jewelscareer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.common.GameInfo;
import com.melravan.jewelscareer.sprites.RandomAnimatedSprite;

import java.lang.reflect.Field;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main menu's jobs, used as a player would: taps on the engine's view, the back key, dialog clicks. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Captured when the test object is built, before startAt replaces the JVM-wide default, so
	 * restore can put it back.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restore() {
		TimeZone.setDefault(zone);
		// The menu keeps a wide display's size in static fields for the rest of the process.
		MainActivity.screenWidth = 720;
		MainActivity.screenHeight = 480;
	}

	/**
	 * The same preferences file the menu reads and writes, so a test can seed a saved level, score
	 * or ranking and check what a tap stored.
	 */
	private static SharedPreferences data() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Clicks a view inside whichever dialog was shown last; with no dialog or no such view it
	 * fails with a NullPointerException.
	 */
	private static void click(int button) {
		dialog().findViewById(button).performClick();
	}

	/**
	 * Takes the next started intent off the shadow's queue, so each call sees a newer one.
	 */
	private static String opened(MainActivity menu) {
		Intent next = shadowOf(menu).getNextStartedActivity();
		// An explicit intent yields its class name, an implicit one its data string such as a
		// store link, and no intent yields null.
		return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
	}

	/**
	 * A counter on the shared buttonSound, used to tell whether a tap played the button sound.
	 */
	private static int plays() {
		return MainActivity.buttonSound.plays;
	}

	/** Starts the menu, before its first tick, in a time zone where it is now that hour of the day. */
	private static MainActivity startAt(double hour) {
		// now modulo a day is the time of day in UTC, so offset is how far the zone must sit from
		// UTC; e.g. hour 18.5 at 02:00 UTC gives 16.5 h.
		long offset = (long) (hour * 3600000) - System.currentTimeMillis() % 86400000;
		// floorMod moves the offset into the range -12 h up to just under 12 h, which fits the int
		// SimpleTimeZone takes: 16.5 h becomes -7.5 h, and 02:00 less 7.5 h is 18:30.
		TimeZone.setDefault(new SimpleTimeZone((int) (Math.floorMod(offset + 43200000, 86400000) - 43200000), "T"));
		// get on the launched controller with no time run, so the first tick has not happened yet.
		return GameHost.launchMenu().get();
	}

	@Test
	public void startScreenSlidesTheMenuUpAndPlaysTheTrackOfTheHour() throws Exception {
		MainActivity menu = startAt(18.5); // the evening track, 18-23
		View loading = menu.findViewById(R.id.loadingImage);
		// Layer 1 of the scene; the value its q reports is what the test follows to see the menu
		// slide.
		org.andengine.c.c_2 layer = menu.getScene().e(1);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals(480, layer.q(), 0);
		assertSame(MainActivity.backgroundMusic[3], MainActivity.currentMusic);
		assertTrue(MainActivity.currentMusic.i());
		// The track must loop; looping is a declared field of that class, so it is made accessible
		// and read directly.
		Field looping = org.andengine.a.b.a_2.class.getDeclaredField("looping");
		looping.setAccessible(true);
		assertTrue(looping.getBoolean(MainActivity.currentMusic));

		// Half a second in, the loading image is gone and q lies strictly between 100 and 380,
		// which rules out both its start of 480 and its end of 0.
		GameHost.run(0.5f);
		assertEquals(View.GONE, loading.getVisibility());
		assertTrue(layer.q() > 100 && layer.q() < 380);
		GameHost.run(0.6f);
		assertEquals(0, layer.q(), 0);
		// The default display that restore sets keeps the camera 720 wide.
		assertEquals(720, menu.getCamera().width(), 0);
		// dump gives a text listing of the scene in which each sprite's texture appears as
		// gfx/<name>.tex.
		String screen = GameHost.dump(menu);
		for (String shown : new String[] {"optionbg", "titleen", "deco", "decoeye"}) {
			assertTrue(shown + " missing from\n" + screen, screen.contains("gfx/" + shown + ".tex"));
		}
		// The menu's only RandomAnimatedSprite starts with P at 1 and must reach 0 within four
		// seconds of running.
		RandomAnimatedSprite eye = GameHost.find(menu, RandomAnimatedSprite.class);
		assertEquals(1, eye.P());
		GameHost.runUntil(() -> eye.P() == 0, 4);
	}

	@Test
	public void theOtherPartsOfTheDayHaveTheirOwnTracks() {
		// Each sample lies half an hour before the next track begins, so track i must still play;
		// 17.5 still gets track 2 although the evening track starts at 18.
		double[] lastHours = {8.5, 12.5, 17.5};
		for (int i = 0; i < 3; i++) {
			startAt(lastHours[i]);
			assertSame(MainActivity.backgroundMusic[i], MainActivity.currentMusic);
		}
	}

	@Test
	public void wideDisplaysWidenTheCamera() {
		// Camera width follows the dp width while the height stays 480: 854 for w854dp and 800 for
		// w800dp.
		RuntimeEnvironment.setQualifiers("w854dp-h480dp");
		assertEquals(854, GameHost.startMenu().getCamera().width(), 0);
		RuntimeEnvironment.setQualifiers("w800dp-h480dp");
		MainActivity menu = GameHost.startMenu();
		assertEquals(800, menu.getCamera().width(), 0);
		assertEquals(480, menu.getCamera().height(), 0);
	}

	@Test
	public void startButtonWithoutASavedLevelSavesLevelOneAndScoreZeroAndOpensTheGame() {
		// A stale score of 700 with no saved currLevel: the tap must reset the score as well as
		// store level 1.
		data().edit().putInt("score", 700).commit();
		MainActivity menu = GameHost.startMenu();
		GameHost.tap(menu, GameHost.find(menu, ContinueButtonSprite.class));
		assertEquals(1, data().getInt("currLevel", 0));
		assertEquals(0, data().getInt("score", -1));
		assertEquals(JewelsCareerActivity.class.getName(), opened(menu));
	}

	@Test
	public void startButtonAtAHigherLevelOffersContinueNewGameAndClose() {
		// At level 5 the start button asks first; the dialog is reopened with a fresh tap to try
		// close, continue and new game in turn.
		data().edit().putInt("currLevel", 5).putInt("score", 900).commit();
		MainActivity menu = GameHost.startMenu();
		ContinueButtonSprite start = GameHost.find(menu, ContinueButtonSprite.class);
		GameHost.tap(menu, start);
		assertTrue(dialog() instanceof ChoiceDialog && dialog().isShowing());
		assertNull(opened(menu));
		// Closing must neither start the game nor change the saved level.
		click(R.id.cloiceclosebutton);
		assertFalse(dialog().isShowing());
		assertNull(opened(menu));
		assertEquals(5, data().getInt("currLevel", 0));

		GameHost.tap(menu, start);
		click(R.id.contbutton);
		assertFalse(dialog().isShowing());
		// follow opens the started game activity, whose currentLevel shows continue kept level 5,
		// and the score of 900 is left alone.
		assertEquals(5, GameHost.follow(menu, JewelsCareerActivity.class).currentLevel);
		assertEquals(900, data().getInt("score", 0));

		GameHost.tap(menu, start);
		// New game overwrites both saved values, back to level 1 and score 0.
		click(R.id.newbutton);
		assertFalse(dialog().isShowing());
		assertEquals(JewelsCareerActivity.class.getName(), opened(menu));
		assertEquals(1, data().getInt("currLevel", 0));
		assertEquals(0, data().getInt("score", -1));
	}

	@Test
	public void continueButtonIsOffAtLevelOneAndFollowsTheSavedLevelWhenTheMenuComesBack() {
		// launchMenu keeps the controller so the menu can later be paused and resumed; a second of
		// running brings up its first screen.
		ActivityController<MainActivity> controller = GameHost.launchMenu();
		MainActivity menu = controller.get();
		GameHost.run(1);
		LevelSelectButtonSprite cont = GameHost.find(menu, LevelSelectButtonSprite.class);
		// With no saved level the LevelSelectButtonSprite shows P of 2, and tapping it starts
		// nothing and plays no button sound.
		assertEquals(2, cont.P());
		GameHost.tap(menu, cont);
		assertNull(opened(menu));
		assertEquals(0, plays());

		data().edit().putInt("currLevel", 4).putInt("score", 300).commit();
		// After the pause and resume the same sprite shows P of 0 and follows the newly saved
		// level 4 and score 300.
		controller.pause().resume();
		assertEquals(0, cont.P());
		GameHost.tap(menu, cont);
		assertEquals(4, GameHost.follow(menu, JewelsCareerActivity.class).currentLevel);
		assertEquals(300, data().getInt("score", 0));
	}

	@Test
	public void helpButtonOpensTheHelpDialog() {
		MainActivity menu = GameHost.startMenu();
		GameHost.tap(menu, GameHost.find(menu, NextButtonSprite.class));
		assertTrue(dialog() instanceof HelpDialog && dialog().isShowing());
	}

	@Test
	public void rankButtonListsTheSavedRankingOrNothingAndClosesWithItsButton() {
		MainActivity menu = GameHost.startMenu();
		OptionsButtonSprite rank = GameHost.find(menu, OptionsButtonSprite.class);
		GameHost.tap(menu, rank);
		assertTrue(dialog() instanceof CloseDialog && dialog().isShowing());
		// With no rankscore saved the list is empty.
		assertEquals(0, ((ListView) dialog().findViewById(R.id.ranklist)).getCount());
		click(R.id.closebutton);
		assertFalse(dialog().isShowing());

		// The ranking is one string of space-separated scores; the trailing space adds no empty
		// row, so three numbers give three rows in the saved order.
		data().edit().putString("rankscore", "900 500 20 ").commit();
		GameHost.tap(menu, rank);
		ListView list = dialog().findViewById(R.id.ranklist);
		assertEquals(3, list.getCount());
		assertEquals("900", list.getItemAtPosition(0));
		assertEquals("20", list.getItemAtPosition(2));
	}

	@Test
	public void moreButtonOpensThePublishersStoreSearch() {
		MainActivity menu = GameHost.startMenu();
		GameHost.tap(menu, GameHost.find(menu, PlayButtonSprite.class));
		// The store search is an implicit intent, so opened returns its data string.
		assertTrue(opened(menu).startsWith("market://search?q=pub:"));
	}

	@Test
	public void shareButtonOpensAChooserForAPlainTextShare() {
		MainActivity menu = GameHost.startMenu();
		GameHost.tap(menu, GameHost.find(menu, ShareButtonSprite.class));
		// Sharing goes through a chooser that wraps the ACTION_SEND intent as EXTRA_INTENT;
		// subject and text must both be non-empty.
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertFalse(share.getStringExtra(Intent.EXTRA_SUBJECT).isEmpty());
		assertFalse(share.getStringExtra(Intent.EXTRA_TEXT).isEmpty());
	}

	@Test
	public void musicToggleFlipsTheTrackAndIsReadBackAfterARestart() {
		MainActivity menu = GameHost.startMenu();
		MusicToggleSprite toggle = GameHost.find(menu, MusicToggleSprite.class);
		// Music starts on; one tap stops the track, swaps the toggle's texture to musicoff and
		// stores music as false.
		GameHost.tap(menu, toggle);
		assertFalse(MainActivity.currentMusic.i());
		assertEquals("gfx/musicoff.tex", toggle.I().toString());
		assertFalse(data().getBoolean("music", true));

		// A second startMenu reads music back, so the new menu starts silent with the off texture,
		// and a tap restores track, texture and preference.
		menu = GameHost.startMenu();
		toggle = GameHost.find(menu, MusicToggleSprite.class);
		assertEquals("gfx/musicoff.tex", toggle.I().toString());
		assertFalse(MainActivity.currentMusic.i());
		GameHost.tap(menu, toggle);
		assertTrue(MainActivity.currentMusic.i());
		assertEquals("gfx/musicon.tex", toggle.I().toString());
		assertTrue(data().getBoolean("music", false));
	}

	@Test
	public void effectToggleSilencesTheButtonsAndIsReadBackAfterARestart() {
		MainActivity menu = GameHost.startMenu();
		GameHost.tap(menu, GameHost.find(menu, OptionsButtonSprite.class));
		click(R.id.closebutton);
		// With effects on, the rank tap and the close click each play the button sound, counting
		// 2.
		assertEquals(2, plays());
		EffectToggleSprite toggle = GameHost.find(menu, EffectToggleSprite.class);
		GameHost.tap(menu, toggle);
		assertEquals("gfx/effectoff.tex", toggle.I().toString());
		assertFalse(data().getBoolean("effect", true));

		menu = GameHost.startMenu();
		toggle = GameHost.find(menu, EffectToggleSprite.class);
		assertEquals("gfx/effectoff.tex", toggle.I().toString());
		GameHost.tap(menu, GameHost.find(menu, OptionsButtonSprite.class));
		click(R.id.closebutton);
		// After restarting with effect saved as false, the same two clicks play nothing.
		assertEquals(0, plays());
		GameHost.tap(menu, toggle);
		assertEquals("gfx/effecton.tex", toggle.I().toString());
		assertTrue(data().getBoolean("effect", false));
		GameHost.tap(menu, GameHost.find(menu, NextButtonSprite.class));
		// Once effect is back on, the help tap plays the button sound, bringing the count to 1.
		assertEquals(1, plays());
	}

	private static void back(MainActivity menu) {
		// onKeyDown must report the back key as handled; the engine then runs a tenth of a second
		// before the dialog is checked.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		GameHost.run(0.1f);
	}

	@Test
	public void backKeyOpensTheExitDialogWithTwoOffersAndItsThreeButtons() {
		MainActivity menu = GameHost.startMenu();
		back(menu);
		ExitDialog exit = (ExitDialog) dialog();
		assertTrue(exit.isShowing());
		// offerIndices holds two distinct entries of the GameInfo arrays; row i must show entry
		// offered[i]'s icon, title and description.
		int[] offered = exit.offerIndices;
		assertNotEquals(offered[0], offered[1]);
		ListView offers = exit.findViewById(R.id.id_lv_offer);
		assertEquals(2, offers.getChildCount());
		for (int i = 0; i < 2; i++) {
			View row = offers.getChildAt(i);
			int k = offered[i];
			assertEquals(GameInfo.drawableIds[k], shadowOf(((ImageView) row.findViewById(R.id.item_icon)).getDrawable()).getCreatedFromResId());
			assertEquals(GameInfo.titles[k], ((TextView) row.findViewById(R.id.item_title)).getText().toString());
			assertEquals(GameInfo.descriptions[k], ((TextView) row.findViewById(R.id.item_desc)).getText().toString());
			// Clicking a row starts a market details intent for that entry's package name.
			offers.performItemClick(row, i, i);
			assertEquals("market://details?id=" + GameInfo.packageNames[k], opened(menu));
		}
		click(R.id.id_btn_more);
		assertTrue(opened(menu).startsWith("market://search?q=pub:"));
		// No only closes the dialog; the menu keeps running.
		click(R.id.id_btn_no);
		assertFalse(exit.isShowing());
		assertFalse(menu.isFinishing());

		// Back again builds a new ExitDialog rather than reshowing the old one, and Yes finishes
		// the activity.
		back(menu);
		assertNotEquals(exit, dialog());
		click(R.id.id_btn_yes);
		assertFalse(dialog().isShowing());
		assertTrue(menu.isFinishing());
	}
}
