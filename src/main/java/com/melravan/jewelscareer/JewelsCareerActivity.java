/*
 * Runs the career-mode game screen: it loads every texture, sound and level layout once, builds
 * the play scene with pause and game-over overlays, maps touches to board cells for GameBoard, and
 * hands out pooled sprites to the game code. In the resource step, the pools and fragmentCounts
 * are set up first, then the spawn tables, textures, audio and level data, because loadTextures
 * sizes fragTextures from fragmentCounts. The scene step then creates GameBoard and the two
 * overlays, which expect camera and the loaded textures. Each obtain method scans its own list for
 * a free sprite before creating one, so pools only grow. Banner and interstitial ad objects are
 * set up in onCreate and follow the activity lifecycle.
 */
package com.melravan.jewelscareer;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.game.common.DigitDisplay;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.melravan.jewelscareer.sprites.ActiveSprite;
import com.melravan.jewelscareer.sprites.ActiveTiledSprite;
import com.melravan.jewelscareer.sprites.EntranceJewel;
import com.melravan.jewelscareer.sprites.ExitJewel;
import com.melravan.jewelscareer.sprites.IndexedSprite;
import com.melravan.jewelscareer.sprites.Jewel;
import com.melravan.jewelscareer.sprites.LevelSprite;
import com.melravan.jewelscareer.sprites.MovingJewel;
import com.melravan.jewelscareer.sprites.PenaltyJewel;
import com.melravan.jewelscareer.sprites.ShakingSprite;

import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.opengl.c.a.b.a.a;

public class JewelsCareerActivity extends org.andengine.d.a.g implements org.andengine.c.c.c {
	/**
	 * Read from the effect preference in loadAudio, defaulting to true; static, so every instance
	 * shares the last value read.
	 */
	public static boolean effectsEnabled;
	/**
	 * Static, so these three keep the value from the last successful load even if a later
	 * loadAudio call fails before reaching them.
	 */
	public static org.andengine.a.c.a_2 fragOkSound, energyFullSound, timeBonusSound;
	/**
	 * Static and shared; buildPauseScene sizes its dimming layer from both, but centres its
	 * sprites vertically with the literal 720.
	 */
	public static int screenWidth = 480, screenHeight = 720;
	public org.andengine.opengl.c.c.f timeBonusTexture;
	public GameBoard gameController;
	/**
	 * Set in loadLevels from the currLevel preference, 1 when nothing is saved.
	 */
	public int currentLevel;
	public boolean musicEnabled;
	/**
	 * Seven entries, loaded from jewel0.ogg to jewel6.ogg; any entry not reached before a load
	 * failure stays null.
	 */
	public org.andengine.a.c.a_2[] jewelSounds;
	public org.andengine.a.c.a_2 fragSound;
	public org.andengine.a.c.a_2 takeEnergySound, swapBackSound;
	public org.andengine.a.c.a_2 bombSound;
	public org.andengine.a.c.a_2 forkSound;
	public org.andengine.a.c.a_2 raySound;
	public org.andengine.a.c.a_2 lostSound;
	public org.andengine.opengl.c.c.f scoreFontTexture;
	public org.andengine.c.c.b.a_2 gameOverScene;
	public org.andengine.opengl.c.c.d overBgTexture;
	public org.andengine.opengl.c.c.f resetTexture;
	public DigitDisplay scoreText;
	public DigitDisplay topScoreText;
	public org.andengine.opengl.c.c.f shareTexture;
	public org.andengine.c.c.b.a_2 pauseScene;
	public org.andengine.opengl.c.c.f resumeTexture;
	public org.andengine.opengl.c.c.f backMenuTexture;
	public org.andengine.opengl.c.c.d pauseTexture;
	public org.andengine.c.a.g slideInModifier;
	private org.andengine.opengl.c.a.a.c textureAtlas;
	private org.andengine.e.g.b levelLoader;
	/**
	 * Keyed by level number and read back as digit strings by getLevelGrid and getEntityGrid; both
	 * are emptied in loadLevels just before level.db is read.
	 */
	SparseArray levelLayouts, entityLayouts;
	/**
	 * getJewelTypeCount reads this, and SparseIntArray returns 0 for a level with no entry.
	 */
	SparseIntArray jewelTypeCounts;
	/**
	 * Both grids are 11 by 10 and reused: every call to getLevelGrid or getEntityGrid overwrites
	 * the same array and returns it, so a caller keeping an earlier result sees it change.
	 */
	private int[][] levelGrid;
	private int[][] entityGrid;
	/**
	 * Each pool below is created empty in the resource step and only ever added to; sprites are
	 * reused, never removed.
	 */
	private ArrayList cellPool;
	private ArrayList blockPool;
	private ArrayList jewelPool;
	private ArrayList bombPool;
	private ArrayList starPool;
	private ArrayList rayPool;
	private ArrayList coverPool;
	private ArrayList markBombPool;
	private ArrayList stonePool;
	private ArrayList timeBonusPool;
	/**
	 * Sized 4, the largest entry in fragmentCounts, and returned as-is by spawnFragments.
	 */
	private EntranceJewel[] fragmentRow;
	private ArrayList fragmentPool;
	/**
	 * Fragments per level, indexed by level - 1; loadTextures, spawnFragments and the spawnPoints
	 * rows all depend on these counts.
	 */
	private int[] fragmentCounts;
	private Point[][] spawnPoints;
	private float[] fragmentScales;

	/**
	 * Created while the activity object is constructed; showInterstitial and loadInterstitial only
	 * queue messages to it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler uiHandler = new UpdateHandler(this);
	public ShakingSprite camera;
	public org.andengine.opengl.c.c.d gameBgTexture;
	public org.andengine.opengl.c.c.d topTexture;
	public org.andengine.opengl.c.c.f menuTexture;
	public org.andengine.opengl.c.c.d timeBgTexture;
	public org.andengine.opengl.c.c.d timeBarTexture;
	public org.andengine.opengl.c.c.d blockTexture;
	public org.andengine.opengl.c.c.d blockStableTexture;
	public org.andengine.opengl.c.c.f markTexture;
	public org.andengine.opengl.c.c.d noMovesTexture;
	public org.andengine.opengl.c.c.d levelCompleteTexture;
	public org.andengine.opengl.c.c.d bottomTexture;
	public org.andengine.opengl.c.c.f touchTexture;
	public org.andengine.opengl.c.c.f energyLightTexture;
	public org.andengine.opengl.c.c.f[] jewelTextures;
	public org.andengine.opengl.c.c.f jewelBombTexture;
	public org.andengine.opengl.c.c.d[] starTextures;
	public org.andengine.opengl.c.c.f energyBombTexture;
	public org.andengine.opengl.c.c.f bombRayTexture;
	public org.andengine.opengl.c.c.f[] markBombTextures;
	public org.andengine.opengl.c.c.d[] bodyTextures;
	public org.andengine.opengl.c.c.d[] lostTextures;
	public org.andengine.opengl.c.c.f[] fragTextures;
	public org.andengine.opengl.c.c.f stoneTexture;

	/**
	 * Row k holds the target points for level k + 1. Each row must have exactly fragmentCounts[k]
	 * points, 3 for the first three levels and 4 after. fragmentScales needs one entry per level,
	 * 20 in all.
	 */
	private void initSpawnPoints() {

		spawnPoints = new Point[][] {
				{ new Point(176, 25), new Point(158, 55), new Point(172, 86) },
				{ new Point(184, 70), new Point(184, 34), new Point(147, 55) },
				{ new Point(156, 50), new Point(176, 68), new Point(186, 46) },
				{ new Point(184, 36), new Point(194, 66), new Point(160, 74),
						new Point(152, 42) },
				{ new Point(180, 75), new Point(156, 54), new Point(170, 34),
						new Point(182, 60) },
				{ new Point(150, 47), new Point(178, 32), new Point(186, 58),
						new Point(170, 76) },
				{ new Point(170, 28), new Point(180, 52), new Point(170, 76),
						new Point(170, 50) },
				{ new Point(162, 50), new Point(172, 30), new Point(184, 62),
						new Point(172, 78) },
				{ new Point(148, 57), new Point(144, 47), new Point(194, 53),
						new Point(167, 51) },
				{ new Point(174, 44), new Point(156, 40), new Point(160, 75),
						new Point(197, 58) },
				{ new Point(150, 60), new Point(150, 40), new Point(192, 44),
						new Point(192, 61) },
				{ new Point(176, 56), new Point(170, 76), new Point(154, 47),
						new Point(178, 30) },
				{ new Point(186, 56), new Point(166, 76), new Point(184, 28),
						new Point(162, 42) },
				{ new Point(186, 74), new Point(185, 48), new Point(160, 26),
						new Point(171, 48) },
				{ new Point(162, 42), new Point(171, 20), new Point(188, 46),
						new Point(171, 80) },
				{ new Point(182, 60), new Point(176, 34), new Point(152, 47),
						new Point(166, 76) },
				{ new Point(190, 63), new Point(152, 62), new Point(154, 41),
						new Point(190, 43) },
				{ new Point(160, 66), new Point(186, 58), new Point(180, 31),
						new Point(166, 43) },
				{ new Point(188, 62), new Point(168, 78), new Point(153, 52),
						new Point(172, 32) },
				{ new Point(202, 48), new Point(168, 59), new Point(186, 54),
						new Point(146, 60) } };

		// Indexed by level - 1 in spawnFragments and applied as the target scale for every
		// fragment of that level.
		fragmentScales = new float[] { 1.26f, 1.8f, 1.5f, 1.22f, 1.12f, 1.4f, 1.32f,
				1.12f, 1f, 1.37f, 1.2f, 1.24f, 1f, 1.1f, 1.24f, 1.3f, 1.24f,
				1.2f, 1.3f, 0.9f };
	}

	/**
	 * The two switches are read before any sound is loaded, so they are set even when a sound file
	 * fails to load.
	 */
	private void loadAudio() {
		SharedPreferences sharedPref = getSharedPreferences("data", MODE_APPEND);
		effectsEnabled = sharedPref.getBoolean("effect", true);
		musicEnabled = sharedPref.getBoolean("music", true);
		try {
			org.andengine.a.c.b.a("audio/");
			// Seven sounds, one per file jewel0.ogg to jewel6.ogg.
			jewelSounds = new org.andengine.a.c.a_2[7];
			for (int i = 0; i < jewelSounds.length; i++) {
				jewelSounds[i] = org.andengine.a.c.b.a(w(),
						JewelsCareerActivity.this, "jewel" + i + ".ogg");
			}

			fragSound = org.andengine.a.c.b.a(w(),
					JewelsCareerActivity.this, "frag.ogg");

			fragOkSound = org.andengine.a.c.b.a(w(), this, "fragok.ogg");
			energyFullSound = org.andengine.a.c.b.a(w(),
					JewelsCareerActivity.this, "energyfull.ogg");

			takeEnergySound = org.andengine.a.c.b.a(w(),
					JewelsCareerActivity.this, "takeenergy.ogg");

			swapBackSound = org.andengine.a.c.b.a(w(),
					JewelsCareerActivity.this, "swapback.ogg");

			timeBonusSound = org.andengine.a.c.b
					.a(w(), this, "timebonus.ogg");

			bombSound = org.andengine.a.c.b.a(w(), JewelsCareerActivity.this,
					"bombSound.ogg");
			forkSound = org.andengine.a.c.b.a(w(),
					JewelsCareerActivity.this, "forkSound.ogg");
			raySound = org.andengine.a.c.b.a(w(), JewelsCareerActivity.this,
					"raySound.ogg");
			lostSound = org.andengine.a.c.b.a(w(),
					JewelsCareerActivity.this, "lost.ogg");
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Every graphic goes into one 2048 by 2048 atlas; the order of loads here is the order they
	 * are added to it.
	 */
	private void loadTextures() {
		org.andengine.opengl.c.a.a.b.a("gfx/");
		textureAtlas = new org.andengine.opengl.c.a.a.c(v(), 2048,
				2048, org.andengine.opengl.c.f.b);
		// The background file name includes MainActivity.timeOfDay, so each value of it needs its
		// own gamebg file.
		gameBgTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/gamebg"
						+ MainActivity.timeOfDay + ".tex");
		topTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/top.tex");
		menuTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/menu.tex", 1, 2);
		timeBgTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/timebg.tex");
		timeBarTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/timebar.tex");
		blockTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/block.tex");
		blockStableTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/blockstable.tex");
		bottomTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/bottom.tex");
		// Six sheets, jewels0 to jewels5, so obtainJewelSprite accepts only types 0 to 5.
		jewelTextures = new org.andengine.opengl.c.c.f[6];
		for (int i = 0; i < jewelTextures.length; i++) {
			jewelTextures[i] = org.andengine.opengl.c.a.a.b.a(textureAtlas,
					JewelsCareerActivity.this, "game/jewels" + i + ".tex", 4, 4);
		}

		jewelBombTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/jewelbomb.tex", 7, 2);
		bombRayTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/bombray.tex", 3, 4);

		// body and lost textures share index i, 24 pairs in all, from body0/lost0 to
		// body23/lost23.
		bodyTextures = new org.andengine.opengl.c.c.d[24];
		lostTextures = new org.andengine.opengl.c.c.d[24];
		for (int i = 0; i < bodyTextures.length; i++) {
			bodyTextures[i] = org.andengine.opengl.c.a.a.b.a(textureAtlas,
					JewelsCareerActivity.this, "game/lost/body" + i + ".tex");
			lostTextures[i] = org.andengine.opengl.c.a.a.b.a(textureAtlas,
					JewelsCareerActivity.this, "game/lost/lost" + i + ".tex");
		}

		// fragTextures needs one texture per fragment across all levels: 3 * 3 + 17 * 4 = 77.
		// fragmentCounts must already be set, which is why the resource step assigns it before
		// calling loadTextures.
		int totalLen = 0;
		for (int i = 0; i < fragmentCounts.length; i++) {
			totalLen += fragmentCounts[i];
		}

		fragTextures = new org.andengine.opengl.c.c.f[totalLen];
		// File names start at frag1, so index i loads frag(i + 1).
		for (int i = 0; i < fragTextures.length; i++) {
			fragTextures[i] = org.andengine.opengl.c.a.a.b.a(textureAtlas,
					JewelsCareerActivity.this, "game/lost/frag" + (i + 1)
							+ ".tex", 1, 2);
		}
		// Five star textures, so obtainStar accepts only types 0 to 4.
		starTextures = new org.andengine.opengl.c.c.d[5];
		for (int i = 0; i < starTextures.length; i++) {
			starTextures[i] = org.andengine.opengl.c.a.a.b.a(textureAtlas,
					JewelsCareerActivity.this, "game/star" + i + ".tex");
		}

		energyBombTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/energybomb.tex", 20, 3);
		markTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/mark.tex", 3, 1);
		// Three markbomb sheets; obtainMarkBomb subtracts 1 from its type, so it accepts types 1
		// to 3.
		markBombTextures = new org.andengine.opengl.c.c.f[3];

		for (int i = 0; i < markBombTextures.length; i++) {
			markBombTextures[i] = org.andengine.opengl.c.a.a.b.a(textureAtlas,
					JewelsCareerActivity.this, "game/markbomb" + i + ".tex", 7, 1);
		}
		stoneTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/stone.tex", 1, 2);

		timeBonusTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/timebonus.tex", 1, 2);
		noMovesTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/nomoves.tex");
		levelCompleteTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/levelcomplete.tex");
		scoreFontTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "fontmap/scorefont.tex", 1, 10);
		overBgTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "gameover/overbg.tex");
		resetTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "gameover/reset.tex", 1, 2);
		touchTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/touch.tex", 5, 2);
		energyLightTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/energylight.tex", 5, 2);
		resumeTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/resume.tex", 1, 2);
		pauseTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/pause.tex");
		backMenuTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/backmenu.tex", 1, 2);
		shareTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas,
				JewelsCareerActivity.this, "game/share.tex", 1, 2);

		// If this call throws, the error is printed and the method still goes on to the final
		// atlas call; the texture fields above are already set either way.
		try {
			textureAtlas.a(new a(0, 1, 1));
		} catch (org.andengine.opengl.c.a.b.a.f e1) {
			e1.printStackTrace();
		}
		textureAtlas.f();
	}

	/**
	 * Calling this again replaces all three maps with empty ones before parsing, so earlier level
	 * data is dropped.
	 */
	private void loadLevels() {

		SharedPreferences sharedPref = getSharedPreferences("data", MODE_APPEND);
		currentLevel = sharedPref.getInt("currLevel", 1);

		levelLoader = new org.andengine.e.g.b();
		levelLoader.a("level/");
		// Handlers for the level and entity names are registered before level.db is read, since
		// the read happens in the try block below.
		levelLoader.a("level", new NullEntityParser(this));
		levelLoader.a("entity", new LevelAttributeHandler(this));

		levelLayouts = new SparseArray();
		jewelTypeCounts = new SparseIntArray();
		entityLayouts = new SparseArray();
		try {
			levelLoader.a(getAssets(), "level.db");

		} catch (IOException e) {
			// A read error is only printed, which can leave the maps empty or partly filled;
			// getLevelGrid then fails on a level with no entry.
			e.printStackTrace();
		}
	}

	/**
	 * Every digit display and button is placed at fixed offsets from overBg after it is centred,
	 * so moving or resizing the background shifts them together.
	 */
	private void buildGameOverScene() {
		gameOverScene = new org.andengine.c.c.b.a_2(camera);
		gameOverScene.a(false);
		org.andengine.c.e.e overBg = new org.andengine.c.e.e(
				0.0f, 0.0f, overBgTexture, u());
		// Centring subtracts the sprite's size from the screen size and halves it; for example,
		// 480 minus 400 gives an offset of 40.
		overBg.b((screenWidth - overBg.b_()) / 2,
				(screenHeight - overBg.D()) / 2);

		gameOverScene.b(overBg);
		scoreText = new DigitDisplay(6, 29f, 120f, false,
				scoreFontTexture, gameOverScene, this);
		scoreText.attachToScene();
		scoreText.setPosition(overBg.p() + 140, overBg.q() + 176);
		topScoreText = new DigitDisplay(6, 29f, 120f, false,
				scoreFontTexture, gameOverScene, this);
		topScoreText.attachToScene();
		topScoreText.setPosition(overBg.p() + 184, overBg.q() + 176);

		org.andengine.c.e.a_2 resetSprite = new VibrateTouchSprite(
				JewelsCareerActivity.this, 0.0f, 0.0f,
				resetTexture, u());

		resetSprite.b(overBg.p() + resetSprite.b_() / 2,
				overBg.q());
		gameOverScene.b(resetSprite);
		gameOverScene.a((org.andengine.c.c.d) resetSprite);

		// The game-over and pause overlays each get their own back button, because
		// createBackMenuSprite makes a new sprite on every call.
		org.andengine.c.e.a_2 backSprite = createBackMenuSprite();
		backSprite
				.b(overBg.p() + backSprite.b_() / 2,
						overBg.q() + overBg.D() - backSprite.D());
		gameOverScene.b(backSprite);
		gameOverScene.a((org.andengine.c.c.d) backSprite);

		slideInModifier = new org.andengine.c.a.g(0.8f, screenWidth,
				gameOverScene.p(), gameOverScene.q(), gameOverScene.q(),
				org.andengine.e.i.a.a.a());
		gameOverScene.b(screenWidth, gameOverScene.q());
		org.andengine.c.e.a_2 shareSprite = createShareSprite();
		shareSprite
				.b(overBg.p() + 90, overBg.q() + 218);
		gameOverScene.b(shareSprite);
		gameOverScene.a((org.andengine.c.c.d) shareSprite);
	}

	/**
	 * A full-screen dark layer drawn over the board, with resume and back buttons placed side by
	 * side at 100 and 200 from the layer's left edge.
	 */
	private void buildPauseScene() {
		pauseScene = new org.andengine.c.c.b.a_2(camera);
		pauseScene.a(false);

		org.andengine.c.b.b pauseBg = new org.andengine.c.b.b(0, 0, screenWidth, screenHeight, u());
		pauseBg.b(0, 0);
		pauseScene.b(pauseBg);
		pauseBg.a(0, 0, 0);
		// Standard source-alpha blending, so the dark layer mixes with the board below according
		// to its alpha.
		pauseBg.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		pauseBg.f(0.8f);

		org.andengine.c.e.e pauseSprite = new org.andengine.c.e.e(
				0, 0, pauseTexture, u());
		// Vertical centring uses 720 rather than screenHeight; a sprite giving 120 for D() lands
		// at (720 - 120) / 2 = 300.
		pauseSprite.b(screenWidth - pauseSprite.b_() - 80, (720f - pauseSprite.D()) / 2);

		org.andengine.c.e.a_2 resumeSprite = createResumeSprite();
		resumeSprite.b(pauseBg.p() + 200,
				(720f - resumeSprite.D()) / 2);

		org.andengine.c.e.a_2 backSprite = createBackMenuSprite();
		backSprite.b(pauseBg.p() + 100,
				(720f - backSprite.D()) / 2);

		// Only the two buttons are passed to the scene's a call; pauseSprite is added last and is
		// not.
		pauseScene.b(resumeSprite);
		pauseScene.b(backSprite);
		pauseScene.a((org.andengine.c.c.d) resumeSprite);
		pauseScene.a((org.andengine.c.c.d) backSprite);
		pauseScene.b(pauseSprite);
	}

	private org.andengine.c.e.a_2 createShareSprite() {
		return new VibrateSoundTouchSprite(this, 0, 0,
				shareTexture, u());
	}

	private org.andengine.c.e.a_2 createBackMenuSprite() {
		return new VibrateExitTouchSprite(JewelsCareerActivity.this, 0.0f, 0.0f,
				backMenuTexture, u());
	}

	private org.andengine.c.e.a_2 createResumeSprite() {
		return new VibrateActionTouchSprite(JewelsCareerActivity.this, 0.0f, 0.0f,
				resumeTexture, u());
	}

	/**
	 * Each call hands a fresh GameStopRunnable, bound to this activity, to a.
	 */
	final void resumeGame() {
		a(new GameStopRunnable(this));
	}

	/**
	 * Reuses an idle pooled entrance jewel whose fragment index equals type. Otherwise it
	 * creates one and adds it to the pool, so the pool only grows. type indexes fragTextures and
	 * must be below its length.
	 */
	private EntranceJewel obtainFragment(int type) {
		EntranceJewel block = null;
		for (int i = 0; i < fragmentPool.size(); i++) {
			block = (EntranceJewel) fragmentPool.get(i);
			// A fragment stays out of reuse while it is moving; spawnFragments sets moving on each
			// one it hands out, so a fragment on screen is never given out twice.
			if (!block.isMoving()) {

				if (block.getFragmentIndex() == type) {
					block.t();
					block.setMoveState(Jewel.SETTLED);
					return block;
				}
			}
		}
		block = new EntranceJewel(0, 0, 48, 48,
				fragTextures[type], u());
		// Every fragment sprite carries type 20, whatever its fragment index.
		block.setType(20);
		block.setMoving(false);
		block.setFragmentIndex(type);
		block.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		fragmentPool.add(block);
		block.setMoveState(Jewel.SETTLED);
		return block;
	}

	@Override
	public org.andengine.b.c.b a() {
		// The static sizes are reassigned here, before camera is created from them. Code that
		// reads them before this sees the defaults 480 and 720.
		screenWidth = MainActivity.screenHeight;
		screenHeight = MainActivity.screenWidth;
		camera = new ShakingSprite(0, 0,
				screenWidth, screenHeight);
		camera.b(-100, 100);
		final org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(
				true, org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.b(),
				camera);
		engineOptions.d().a(true).b(true);
		return engineOptions;

	}

	@Override
	public void a(org.andengine.c.c.e pScene, org.andengine.d.d pCallback) {
		pCallback.a();
	}

	@Override
	public void a(final org.andengine.d.b pCallback) {
		// Grids are 11 by 10, matching the row and column bounds the touch handler checks before
		// calling onCellTouched.
		levelGrid = new int[11][10];
		entityGrid = new int[11][10];
		cellPool = new ArrayList();
		blockPool = new ArrayList();
		jewelPool = new ArrayList();
		bombPool = new ArrayList();
		starPool = new ArrayList();
		rayPool = new ArrayList();
		coverPool = new ArrayList();
		markBombPool = new ArrayList();
		stonePool = new ArrayList();
		timeBonusPool = new ArrayList();

		fragmentCounts = new int[] { 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
				4, 4, 4, 4 };
		fragmentRow = new EntranceJewel[4];
		fragmentPool = new ArrayList();
		// The spawn tables are filled here, after fragmentCounts, and spawnFragments reads all
		// three together.
		initSpawnPoints();

		// loadAudio and loadLevels run after the textures, and the callback is told only after all
		// three have finished.
		loadTextures();
		loadAudio();
		loadLevels();
		pCallback.a();
	}

	@Override
	public void a(
			org.andengine.d.c pCallback) {
		final org.andengine.c.c.e scene = new org.andengine.c.c.e();

		// GameBoard gets the scene and this activity and is set up with initBoard before the
		// update handler and overlays are attached.
		gameController = new GameBoard(scene, this);

		gameController.initBoard();

		scene.a(new GameUpdateHandler(this));
		// buildGameOverScene and buildPauseScene build on camera from a() and on the textures
		// loaded in the resource step.
		buildGameOverScene();
		buildPauseScene();

		scene.a(this);
		scene.b(true);
		pCallback.a(scene);
	}

	@Override
	public boolean a(final org.andengine.c.c.e pScene, final org.andengine.input.a.a_2 pSceneTouchEvent) {
		// Touches count only while gameController.state is 3 and the scene's b() is false; all
		// others are ignored but still consumed, since the method returns true on every path.
		if (gameController.state == 3
				&& !gameController.scene.b()) {
			if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
				final int x = (int) pSceneTouchEvent.b();
				final int y = (int) pSceneTouchEvent.c();
				// The raw position is stored before the board bounds check, so touches outside the
				// board also update touchX and touchY.
				gameController.touchX = x;
				gameController.touchY = y;

				// The board starts 148 pixels from the top, with 48 pixel cells
				if (!(x < 0 || y < 148)) {

					// Integer division maps pixels to cells: a touch at x = 100, y = 196 gives row
					// (196 - 148) / 48 = 1 and col 100 / 48 = 2.
					final int row = ((y - 148) / 48);

					final int col = (x / 48);

					// Touches with x of 480 or more (col 10) or y of 676 or more (row 11) fall
					// outside the 11 by 10 board and are dropped.
					if (row >= 0 && row < 11 && col >= 0
							&& col < 10) {
						gameController.onCellTouched(row, col);
					}
				}
			} else if (pSceneTouchEvent.e() == MotionEvent.ACTION_MOVE) {

				// A move passes the raw float coordinates on, with no cell bounds check here.
				gameController.onDrag(pSceneTouchEvent.b(),
						pSceneTouchEvent.c());
			}
		}

		return true;
	}

	@Override
	protected int b() {
		return R.layout.game;
	}

	@Override
	protected int c() {
		return R.id.andengine_surface;
	}

	/**
	 * Reads the same layout as getLevelGrid from entityLayouts; the string must hold at least 110
	 * digits, a level with no entry makes charAt throw NullPointerException, and a non-digit
	 * character makes parseInt throw NumberFormatException.
	 */
	public int[][] getEntityGrid(final int level) {
		String levelData = (String) entityLayouts.get(level);

		for (int i = 0; i < entityGrid.length; i++) {
			for (int j = 0; j < entityGrid[i].length; j++) {
				// Each level string holds 10 rows of 11 digits, top row first
				int n = (10 - j - 1) * 11 + i;

				entityGrid[i][j] = Integer.parseInt(String.valueOf(levelData
						.charAt(n)));
			}
		}
		return entityGrid;
	}

	/**
	 * Fills the shared levelGrid from the level's digit string with the same mapping as
	 * getEntityGrid; a missing level or a non-digit character throws.
	 */
	public int[][] getLevelGrid(final int level) {
		String levelData = (String) levelLayouts.get(level);

		for (int i = 0; i < levelGrid.length; i++) {
			for (int j = 0; j < levelGrid[i].length; j++) {
				// Each level string holds 10 rows of 11 digits, top row first
				int n = (10 - j - 1) * 11 + i;

				levelGrid[i][j] = Integer.parseInt(String.valueOf(levelData
						.charAt(n)));
			}
		}
		return levelGrid;
	}

	public int getJewelTypeCount(final int level) {
		return jewelTypeCounts.get(level);
	}

	/**
	 * Reuses a jewel only if it is not moving and has the requested type, resetting it to a
	 * settled state first; a new one takes its texture from jewelTextures[type], so type must be 0
	 * to 5.
	 */
	public Jewel obtainJewelSprite(final int type) {
		Jewel sprite = null;

		for (int i = 0; i < jewelPool.size(); i++) {
			sprite = (Jewel) jewelPool.get(i);
			if (!sprite.isMoving()) {
				if (sprite.getType() == type) {
					sprite.f(1f);
					sprite.t();
					sprite.setMoveState(Jewel.SETTLED);
					return sprite;
				}
			}
		}

		sprite = new Jewel(0, 0, 48, 48,
				jewelTextures[type].k(), u());
		sprite.setType(type);
		sprite.setMoving(false);
		sprite.d(90);
		jewelPool.add(sprite);
		sprite.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		sprite.setMoveState(Jewel.SETTLED);

		return sprite;
	}

	public void hideLoadingImage() {
		// The loading image is hidden by HideLoadingThread, run on the UI thread, so this can be
		// called from game code on any thread.
		runOnUiThread(new HideLoadingThread(this));
	}

	/**
	 * Any inactive cell sprite is reused; new sprites start inactive and stay free to be handed
	 * out again until the caller marks them active.
	 */
	public ActiveTiledSprite obtainCellSprite() {
		ActiveTiledSprite sprite = null;

		for (int i = 0; i < cellPool.size(); i++) {
			sprite = (ActiveTiledSprite) cellPool.get(i);
			if (!sprite.isActive()) {
				sprite.f(1f);

				return sprite;
			}
		}
		sprite = new ActiveTiledSprite(0, 0, 48, 48, blockTexture.j(),
				u());
		sprite.setActive(false);
		sprite.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		cellPool.add(sprite);

		return sprite;
	}

	/**
	 * level is 1-based and valid from 1 to 20, the length of fragmentCounts, spawnPoints and
	 * fragmentScales. base counts the fragments used by all earlier levels, so each level takes
	 * its own slice of fragTextures. For level 4, base = 3 + 3 + 3 = 9 and the row uses indices 9
	 * to 12, loaded from frag10 to frag13.
	 */
	public EntranceJewel[] spawnFragments(int level) {

		int base = 0;
		for (int i = 0; i < level - 1; i++) {
			base += fragmentCounts[i];
		}
		// fragmentRow is one shared array of 4 that is returned on every call. Each slot is cleared
		// first, so for levels 1 to 3, which have 3 fragments, slot 3 comes back null.
		for (int i = 0; i < fragmentRow.length; i++) {
			fragmentRow[i] = null;
			if (i < fragmentCounts[level - 1]) {
				fragmentRow[i] = obtainFragment(base + i);
				fragmentRow[i].setMoving(true);
				fragmentRow[i].setPhase(3);

				fragmentRow[i].setTargetPosition(spawnPoints[level - 1][i].x,
						spawnPoints[level - 1][i].y);
				fragmentRow[i].e(1f);
				fragmentRow[i].setTargetScale(fragmentScales[level - 1]);
				fragmentRow[i].f(1f);
			}
		}

		return fragmentRow;
	}

	/**
	 * Same scheme as obtainCellSprite, but uses its own pool and the stable block texture.
	 */
	public ActiveTiledSprite obtainBlockSprite() {
		ActiveTiledSprite sprite = null;

		for (int i = 0; i < blockPool.size(); i++) {
			sprite = (ActiveTiledSprite) blockPool.get(i);
			if (!sprite.isActive()) {
				sprite.f(1f);
				return sprite;
			}
		}
		sprite = new ActiveTiledSprite(0, 0, 48, 48, blockStableTexture.j(),
				u());
		sprite.setActive(false);
		sprite.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		blockPool.add(sprite);

		return sprite;
	}

	/**
	 * A star is reused only when it is disabled and has the same type, and is returned without any
	 * reset; new stars are created disabled with a fixed target of (39, 33).
	 */
	public MovingJewel obtainStar(int type) {
		MovingJewel sprite = null;

		for (int i = 0; i < starPool.size(); i++) {
			sprite = (MovingJewel) starPool.get(i);
			if (!sprite.isEnabled() && sprite.getType() == type) {
				return sprite;
			}
		}

		sprite = new MovingJewel(0, 0, starTextures[type].j(),
				this, u());
		sprite.setType(type);
		sprite.setEnabled(false);
		sprite.setTarget(39f, 33f);
		starPool.add(sprite);

		return sprite;
	}

	/**
	 * Unlike the cell and cover pools, a reused bomb is returned with no reset at all.
	 */
	public ActiveSprite obtainJewelBomb() {
		ActiveSprite sprite = null;

		for (int i = 0; i < bombPool.size(); i++) {
			sprite = (ActiveSprite) bombPool.get(i);
			if (!sprite.isActive()) {

				return sprite;
			}
		}
		sprite = new ActiveSprite(0, 0, jewelBombTexture.k(),
				u());
		sprite.setActive(false);
		bombPool.add(sprite);

		return sprite;
	}

	/**
	 * Matches on both inactivity and index; type 0 or anything above 3 makes markBombTextures[type
	 * - 1] throw ArrayIndexOutOfBoundsException when a new sprite is needed.
	 */
	public IndexedSprite obtainMarkBomb(int type) {
		IndexedSprite sprite = null;
		for (int i = 0; i < markBombPool.size(); i++) {
			sprite = (IndexedSprite) markBombPool.get(i);
			if (!sprite.isActive()) {
				if (sprite.getIndex() == type)
					return sprite;
			}
		}

		sprite = new IndexedSprite(0, 0,
				markBombTextures[type - 1].k(), u());
		sprite.setIndex(type);
		sprite.setActive(false);

		sprite.d(90);
		markBombPool.add(sprite);

		return sprite;
	}

	/**
	 * Any inactive ray is reused unchanged; every ray uses the single bombRayTexture.
	 */
	public ActiveSprite obtainRay() {
		ActiveSprite sprite = null;
		for (int i = 0; i < rayPool.size(); i++) {
			sprite = (ActiveSprite) rayPool.get(i);
			if (!sprite.isActive()) {
				return sprite;
			}
		}
		sprite = new ActiveSprite(0, 0, bombRayTexture.k(),
				u());
		sprite.setActive(false);
		rayPool.add(sprite);

		return sprite;
	}

	/**
	 * Reuses any inactive cover, resetting it with f(1f); new covers use markTexture and start
	 * inactive.
	 */
	public LevelSprite obtainCover() {
		LevelSprite sprite = null;
		for (int i = 0; i < coverPool.size(); i++) {
			sprite = (LevelSprite) coverPool.get(i);
			if (!sprite.isActive()) {
				sprite.f(1f);

				return sprite;
			}
		}
		sprite = new LevelSprite(0, 0, 48, 48,
				markTexture.k(), u());
		sprite.setActive(false);

		sprite.d(90);
		sprite.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		coverPool.add(sprite);

		return sprite;
	}

	/**
	 * Every stone is type 17, so any stone that is not moving can be reused, with state 3 and its
	 * settled move state restored.
	 */
	public ExitJewel obtainStone() {
		ExitJewel sprite = null;
		for (int i = 0; i < stonePool.size(); i++) {
			sprite = (ExitJewel) stonePool.get(i);
			if (!sprite.isMoving()) {
				sprite.setState(3);
				sprite.f(1f);

				sprite.t();
				sprite.setMoveState(Jewel.SETTLED);
				return sprite;
			}
		}
		sprite = new ExitJewel(0, 0, 48, 48,
				stoneTexture.k(), this, u());
		sprite.setMoving(false);
		stonePool.add(sprite);
		sprite.setType(17);
		sprite.setState(3);
		sprite.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		sprite.setMoveState(Jewel.SETTLED);
		return sprite;
	}

	/**
	 * Same reuse rule as obtainStone, but every sprite in this pool is type 15 and uses
	 * timeBonusTexture.
	 */
	public PenaltyJewel obtainTimeBonus() {
		PenaltyJewel sprite = null;
		for (int i = 0; i < timeBonusPool.size(); i++) {
			sprite = (PenaltyJewel) timeBonusPool.get(i);
			if (!sprite.isMoving()) {
				sprite.setState(3);
				sprite.f(1f);

				sprite.t();
				sprite.setMoveState(Jewel.SETTLED);
				return sprite;
			}
		}
		sprite = new PenaltyJewel(0, 0, 48, 48,
				timeBonusTexture.k(), this, u());
		sprite.setMoving(false);
		timeBonusPool.add(sprite);
		sprite.setType(15);
		sprite.setState(3);
		sprite.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		sprite.setMoveState(Jewel.SETTLED);
		return sprite;
	}

	@Override
	public void l() {
		super.l();
		if (MainActivity.musicOn) {
			if (MainActivity.currentMusic != null
					&& !MainActivity.currentMusic.i()) {
				MainActivity.currentMusic.d();
			}
		}
	}

	@Override
	public void m() {
		super.m();
		if (MainActivity.musicOn) {
			if (MainActivity.currentMusic != null
					&& MainActivity.currentMusic.i()) {
				MainActivity.currentMusic.e();
			}
		}
	}

	public void showInterstitial() {
		// The message is queued to uiHandler, not handled inside this call, so the ad work happens
		// later in UpdateHandler.
		uiHandler.sendEmptyMessage(0);
	}

	/**
	 * Message 1 takes the same route as showInterstitial.
	 */
	public void loadInterstitial() {
		uiHandler.sendEmptyMessage(1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// Back opens the pause overlay only when the scene's b() is false; otherwise the key
			// is still consumed but nothing changes.
			if (!gameController.scene.b()) {
				// The paused flag is set and the music stopped before the pause overlay is shown
				// and the interstitial requested.
				gameController.paused = true;
				if (MainActivity.musicOn) {
					if (MainActivity.currentMusic != null) {
						MainActivity.currentMusic.e();
					}
				}
				gameController.scene.a(pauseScene);
				showInterstitial();
			}

		} else {
			// Other keys, and back events that are not a key press, go to the default handling.
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The banner is added only when screenHeight differs from 720, placed at the bottom centre
		// and loaded at once; the interstitial below is created in every case.
		if (screenHeight != 720) {
			adView = new com.google.android.gms.ads.f(
					this);
			adView.setAdUnitId("YOUR_AD_UNIT_ID");
			adView.setAdSize(com.google.android.gms.ads.e.a);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = 0;
			params.gravity = Gravity.BOTTOM | Gravity.CENTER;
			addContentView(adView, params);
			b_2 adRequest = new d_2()
					.a();
			adView.a(adRequest);
		}
		interstitialAd = new com.google.android.gms.ads.g(this);
		interstitialAd.a("YOUR_AD_UNIT_ID");
		// This request is stored in a field, not loaded here.
		adRequest = new d_2().a();
	}

	com.google.android.gms.ads.g interstitialAd;
	b_2 adRequest;
	/**
	 * Stays null when onCreate skips the banner, which is why each lifecycle method below checks
	 * it first.
	 */
	private com.google.android.gms.ads.f adView;

	@Override
	protected void onDestroy() {
		// The banner is handled before super.onDestroy, and before super.onPause in onPause, but
		// only after super.onResume in onResume.
		if (adView != null) {
			adView.a();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.b();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.c();
		}
	}
}
