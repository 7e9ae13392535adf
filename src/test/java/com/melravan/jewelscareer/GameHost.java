/*
 * Static helpers shared by the tests. The menu is launched with the real launch intent, and each
 * later activity is built from the intent the previous one started. Taps are converted from scene
 * units to view pixels and dispatched to the engine's surface view, and time advances by idling
 * the main looper. follow must be called right after the tap that starts an activity, because it
 * consumes the next started intent.
 */
package com.melravan.jewelscareer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.c.a_2;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: starts the game as the launcher does and plays it as a person would, through the
 * engine's view, in game time advanced by the engine's ticks.
 */
final class GameHost {
	private GameHost() {
	}

	static MainActivity startMenu() {
		MainActivity menu = launchMenu().get();
		// One second of idling lets the menu run before a test taps it.
		run(1);
		return menu;
	}

	/** Starts MainActivity as the launcher does, before its first tick; the controller can pause and resume it. */
	static ActivityController<MainActivity> launchMenu() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() takes the activity through create, start and resume to visible, as a launch
		// would.
		return Robolectric.buildActivity(MainActivity.class, launch).setup();
	}

	/** Opens the activity that the given one has just started, as the system would. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the queue, so each started activity can
		// be followed only once. A missing or different intent fails, and the message shows what
		// was started.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + next);
		}
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Opens the game from a fresh menu's start button. */
	static JewelsCareerActivity openGame() {
		MainActivity menu = startMenu();
		tap(menu, find(menu, ContinueButtonSprite.class));
		return follow(menu, JewelsCareerActivity.class);
	}

	/** Opens the game and waits until the board takes input. */
	static JewelsCareerActivity startGame() {
		JewelsCareerActivity game = openGame();
		runUntil(() -> game.gameController.state == 3, 60);
		return game;
	}

	static void run(float seconds) {
		// The looper idles for whole milliseconds: 0.05 s becomes 50 ms, and fractions of a
		// millisecond are dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Runs the game until the condition holds, failing after the given seconds. */
	static void runUntil(BooleanSupplier condition, float seconds) {
		// The condition is polled every 0.1 s, at most seconds × 10 times (600 for 60 s), stopping
		// as soon as it holds; one last check decides success.
		for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
			run(0.1f);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("not reached in " + seconds + " s of game time");
		}
	}

	/** A finger on the engine's view at a scene point: the action only. */
	static void touch(org.andengine.d.a.b activity, int action, float sceneX, float sceneY) {
		// MainActivity uses main_surface and the game uses andengine_surface.
		View view = activity.findViewById(activity instanceof MainActivity ? R.id.main_surface : R.id.andengine_surface);
		org.andengine.b.a.a_2 camera = activity.getCamera();
		// Scene to pixels: subtract camera.h(), add half the camera width, then scale by the view
		// width over the camera width. For example, width 480, h() 240 and a 960-pixel view turn
		// 24 into 48. A view not yet laid out (width 0) keeps a scale of 1.
		float x = (sceneX - camera.h() + camera.width() / 2) * (view.getWidth() > 0 ? view.getWidth() / camera.width() : 1);
		float y = (sceneY - camera.i() + camera.height() / 2) * (view.getHeight() > 0 ? view.getHeight() / camera.height() : 1);
		// Down time, event time and meta state are all 0, and the event is recycled after dispatch
		// because obtain takes it from a shared pool.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(org.andengine.d.a.b activity, float sceneX, float sceneY) {
		// A down and an up are sent at the same point, with no time passing between them.
		touch(activity, MotionEvent.ACTION_DOWN, sceneX, sceneY);
		touch(activity, MotionEvent.ACTION_UP, sceneX, sceneY);
	}

	/** Taps the middle of a sprite and lets its 3-frame press play. */
	static void tap(org.andengine.d.a.b activity, org.andengine.c.e.e sprite) {
		tap(activity, left(sprite) + sprite.b_() / 2, top(sprite) + sprite.D() / 2);
		// 0.3 s covers a three-frame press of 50 each (150 in total) and the callback that follows
		// it.
		run(0.3f);
	}

	static float left(a_2 entity) {
		float x = 0;
		// This sums p() over the entity and every ancestor up to the root; top does the same with
		// q().
		for (a_2 n = entity; n != null; n = n.getParent()) {
			x += n.p();
		}
		return x;
	}

	static float top(a_2 entity) {
		float y = 0;
		for (a_2 n = entity; n != null; n = n.getParent()) {
			y += n.q();
		}
		return y;
	}

	/** The first entity of that class in the activity's scene, depth first. */
	static <T> T find(org.andengine.d.a.b activity, Class<T> type) {
		T found = find(activity.getScene(), type);
		// The lookup fails at once when nothing matches, so a test never continues with null.
		if (found == null) {
			throw new AssertionError("no " + type.getSimpleName() + " on screen");
		}
		return found;
	}

	private static <T> T find(a_2 entity, Class<T> type) {
		// The search is pre-order: the entity itself is checked before its children, which are
		// visited in index order, so the first match in that order wins.
		if (type.isInstance(entity)) {
			return type.cast(entity);
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			T found = find((a_2) entity.e(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** What the screen holds: a line per visible sprite, then the child scene's, then a showing dialog. */
	static String dump(org.andengine.d.a.b activity) {
		StringBuilder out = new StringBuilder();
		dump(activity.getScene(), 0, 0, out);
		// Only the latest dialog is considered, and only while it is showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			out.append("dialog ").append(dialog.getClass().getSimpleName()).append('\n');
		}
		return out.toString();
	}

	private static void dump(a_2 entity, float x, float y, StringBuilder out) {
		// When c_() is false, the entity and its whole subtree are left out.
		if (!entity.c_()) {
			return;
		}
		// Offsets accumulate down the tree, so each line shows the sum along its path from the
		// scene.
		x += entity.p();
		y += entity.q();
		if (entity instanceof org.andengine.c.e.e) {
			org.andengine.c.e.e sprite = (org.andengine.c.e.e) entity;
			String name = entity.getClass().getName();
			out.append(String.format("%-26s at %6.1f,%6.1f  %5.1f x %5.1f  %s%n",
					name.substring(name.lastIndexOf('.') + 1), x, y, sprite.b_(), sprite.D(), sprite.I()));
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			dump((a_2) entity.e(i), x, y, out);
		}
		// A child scene is listed after the scene's own children, starting again from offset 0, 0.
		if (entity instanceof org.andengine.c.c.e && ((org.andengine.c.c.e) entity).b()) {
			out.append("child scene:\n");
			dump(((org.andengine.c.c.e) entity).child(), 0, 0, out);
		}
	}
}
