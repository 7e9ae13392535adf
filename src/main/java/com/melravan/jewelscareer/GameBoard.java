/*
 * Runs a match-three board on an 11-row by 10-column grid, where cleared cells are refilled by
 * jewels sliding in from the right. onUpdate is a per-frame state machine driven by the int state:
 * reveal (1), find runs (2), wait for input (3), swap and resolve (4, 7, 8), collapse and refill
 * (6, then 5), then check for level end or no moves (9), with sweeps, restarts and reloads in
 * states 10 to 14. The parallel [row][col] arrays layout, jewelTypes, jewels, coverLevels, covers,
 * obstacles and cellPositions are shared by every step and must be kept in step with each other.
 * Touch handlers set the selection and move to state 4, while state -1 parks the machine until a
 * pending animation or posted task sets a new state. Score, level and ranking persist in the
 * "data" SharedPreferences.
 */
package com.melravan.jewelscareer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import com.game.common.DigitDisplay;
import com.game.common.TapSprite;
import com.melravan.jewelscareer.sprites.ActiveSprite;
import com.melravan.jewelscareer.sprites.ActiveTiledSprite;
import com.melravan.jewelscareer.sprites.ClampedValueSprite;
import com.melravan.jewelscareer.sprites.EntranceJewel;
import com.melravan.jewelscareer.sprites.ExitJewel;
import com.melravan.jewelscareer.sprites.IndexedSprite;
import com.melravan.jewelscareer.sprites.Jewel;
import com.melravan.jewelscareer.sprites.LevelSprite;
import com.melravan.jewelscareer.sprites.MovingJewel;
import com.melravan.jewelscareer.sprites.PenaltyJewel;
import com.melravan.jewelscareer.sprites.ValueSprite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Owns every board sprite and grid array. The touch handlers, the per-frame onUpdate and the
 * listener classes of this package all mutate the same fields.
 */
public class GameBoard {

	/**
	 * When true, tapping any jewel runs activateSpecial for that cell instead of selecting it.
	 * loadLevel resets it to false.
	 */
	boolean boosterMode;
	org.andengine.c.e.a_2 overlaySprite;
	public org.andengine.c.c.e scene;

	/**
	 * Static, so each createBoardSprites call replaces the instance that every reference sees. It
	 * is centred on the timer circle at (66, 55).
	 */
	public static org.andengine.c.e.a_2 energyLight;
	/**
	 * Its value drives updateTimerArc. Each 80-unit band (2 * timerRadius) repeats the sweep
	 * across the circle, and values above 240 are clamped to 240.
	 */
	public com.melravan.jewelscareer.sprites.ClampedValueSprite timerArc;
	/**
	 * Its state (0 to 3) follows the timerArc band, and any state above 0 makes hasMovesLeft
	 * report a move.
	 */
	com.melravan.jewelscareer.sprites.StateSprite timerIcon;
	
	private boolean initialized = false;
	/**
	 * -1 before the first frame and whenever the board waits on an animation or posted task.
	 * States 11 to 14 (win sweep, banner finish, selection clear, level reload) extend the list
	 * below.
	 */
	public int state = -1;



	// 1 -> revealing the board
	// 2 -> matching
	// 3 -> waiting for input
	// 4 -> swapping
	// 5 -> sliding new jewels in
	// 6 -> collapsing
	// 7 -> post swapping
	// 8 -> swap back
	// 9 -> check level end
	// 10 -> no moves left
	int revealRow = 0;
	/**
	 * Seconds between reveal steps. Each step handles one column, so the ten columns take about
	 * 1.5 s.
	 */
	float revealDelay = 0.15f;
	/**
	 * Starts equal to the delay and the test is strictly greater than, so the first column fires
	 * on the first frame with positive elapsed time.
	 */
	float revealTimer = revealDelay;
	/**
	 * Counts clear passes since the board last came to rest. It indexes jewelSounds and is reset
	 * to 0 when checkMatches finds nothing.
	 */
	public int cascadeCount = 0;
	/**
	 * Centre of the timer circle in scene pixels, shared by timerIcon, energyLight, overlaySprite
	 * and the arc maths.
	 */
	private int timerCenterX = 66;
	private int timerCenterY = 55;
	int timerRadius = 40;
	/**
	 * Seconds per level, set to 240 by loadLevel. elapsed counts up toward it.
	 */
	private float timeLimit;
	/**
	 * Where the current touch began. onDrag measures the drag against these values.
	 */
	public int touchX, touchY;

	/**
	 * The selected jewel and, during a swap, the one at the first cell. commitSwap exchanges the
	 * two references, so the names follow cells rather than sprites.
	 */
	com.melravan.jewelscareer.sprites.Jewel firstJewel;
	com.melravan.jewelscareer.sprites.Jewel secondJewel;

	/**
	 * A column index despite the name: advanceDrop fades one column per step.
	 */
	private int dropRow = 0;
	private float dropDelay = 0.15f;
	private float dropTimer = dropDelay;
	/**
	 * Next column for advanceSweep. retryLevel and checkLevelEnd reset it together with
	 * sweepTimer.
	 */
	private int sweepColumn = 0;
	private float sweepDelay = 0.15f;
	private float sweepTimer = sweepDelay;

	/**
	 * When false, advanceReveal fades in only the jewels and leaves cells, blocks and covers
	 * alone. loadLevel sets it back to true.
	 */
	boolean gridVisible = true;

	


	Random random;

	// previous score
	private DigitDisplay scoreCounter;
	/**
	 * Target score. The scoreCounter display counts up toward it in onUpdate. loadLevel restores
	 * it from the saved "score", so it carries across levels.
	 */
	private int score;
	final JewelsCareerActivity activity;

	/**
	 * Its applied value is progressBarWidth scaled by the fraction of time remaining.
	 */
	private com.melravan.jewelscareer.sprites.ValueSprite progressBar;
	/**
	 * Seconds of play used. It advances only in states 2 to 8.
	 */
	public float elapsed;
	private float progressBarWidth;
	/**
	 * Two 0.3 s steps between 1.0 and 0.7, with -1 as the repeat count. pulseJewel attaches the
	 * result of selectionPulse.a().
	 */
	private org.andengine.c.a.f selectionPulse;

	org.andengine.c.e.e noMovesDialog;
	org.andengine.c.e.e levelCompleteDialog;

	/**
	 * Cells to clear in the current pass, keyed by cellKey(row, col). A jewel that sits in both a
	 * horizontal and a vertical run is stored once.
	 */
	private HashMap matches;
	/**
	 * Scratch output of findHorizontalRun and findVerticalRun. Each call clears its list, so
	 * callers must read it before the next call.
	 */
	private ArrayList horizontalMatch;
	private ArrayList verticalMatch;
	public boolean paused;

	/**
	 * Four slots, replaced on each load by the array from spawnFragments. Layout cells coded 9
	 * take its entries in order, and finishLevel waits until each non-null slot reaches phase 2.
	 */
	private EntranceJewel[] specialJewels;

	/**
	 * Every grid here is indexed [row][col], 11 by 10, and initBoard creates them all.
	 */
	int[][] layout;
	/**
	 * Cell backgrounds for codes 1, 3 and 9, and blocks for code 2. The entry is null for voids.
	 */
	private ActiveTiledSprite[][] obstacles;

	/**
	 * Logical type per cell. Matching, swapping, collapsing and refilling all read this array
	 * rather than the sprites.
	 */
	int[][] jewelTypes;

	Jewel[][] jewels;
	/**
	 * Top-left pixel of each cell: x = col * 48 and y = row * 48 + 148.
	 */
	Point[][] cellPositions;

	/**
	 * A non-zero value marks a covered cell. Its jewel can't be selected or swapped, and a clear
	 * hits the cover instead of the jewel.
	 */
	private int[][] coverLevels;
	private LevelSprite[][] covers;

	int jewelTypeCount;

	private DigitDisplay levelCounter;

	/**
	 * True only from level 13 on. refillCell spends it once, after clearedCount passes 30.
	 */
	private boolean timeBonusReady;
	/**
	 * Plain jewels removed by clearMatches.
	 */
	private int clearedCount;

	private org.andengine.c.e.e levelBanner;
	private org.andengine.c.e.e levelBannerGlow;

	/**
	 * Builds the four scene children that later code reaches as scene.e(0) to scene.e(3).
	 * Backgrounds, cells and the HUD go on 0, jewels on 1, covers, particles and the overlay on 2,
	 * and stars, dialogs and the banner glow on 3. It then builds the HUD, the dialogs and the
	 * scratch collections. Grids and board sprites come later, from initBoard.
	 */
	public GameBoard(org.andengine.c.c.e scene, final JewelsCareerActivity activity) {
		this.scene = scene;
		this.activity = activity;

		// All four children must exist before any scene.e(n) call below.
		for (int i = 0; i < 4; i++) {
			this.scene.b(new org.andengine.c.a_2());
		}
		this.scene.a(false);

		scene.e(0).b(
				new org.andengine.c.e.e(-3f, -3f, JewelsCareerActivity.screenWidth + 6, JewelsCareerActivity.screenHeight + 6,
						activity.gameBgTexture, activity.u()));

		scene.e(0).b(new org.andengine.c.e.e(0f, 0f, activity.topTexture, activity.u()));

		org.andengine.c.e.e timeBg = new org.andengine.c.e.e(0f, 0f, activity.timeBgTexture, activity.u());
		scene.e(0).b(timeBg);
		timeBg.b(0f, 720f - timeBg.D());

		progressBar = new ValueSprite(0f, 0f, activity.timeBarTexture, activity.u());
		scene.e(0).b(progressBar);
		progressBar.b(24f, timeBg.q() + 10f);
		// The bar's full value is remembered so that the remaining time can scale it.
		progressBarWidth = progressBar.b_();

		// Extra bottom art is added only when the screen height differs from 720, the height
		// timeBg is aligned to.
		if (JewelsCareerActivity.screenHeight != 720) {
			org.andengine.c.e.e bottom = new org.andengine.c.e.e(0f, 0f, activity.bottomTexture, activity.u());
			scene.e(0).b(bottom);
			bottom.b(0f, JewelsCareerActivity.screenHeight - bottom.D());
		}

		// Shared by the reveal and sweep steps. Each use attaches fadeIn.a() or fadeOut.a() rather
		// than the field itself.
		fadeIn = new org.andengine.c.a.a(0.8f, 0f, 1f);
		fadeOut = new org.andengine.c.a.a(0.8f, 1f, 0f);

		// createHud attaches to layer 0, so it must follow the layer setup.
		createHud();

		random = new Random();

		selectionPulse = new org.andengine.c.a.f(
				new org.andengine.c.a.j(new org.andengine.c.a.i(0.3f, 1.0f, 0.7f),
						new org.andengine.c.a.i(0.3f, 0.7f, 1.0f)), -1);

		// Both dialogs start hidden on layer 3. checkLevelEnd shows one of them.
		noMovesDialog = new NoMovesDialog(this, 0f, 0f,
				activity.noMovesTexture, activity.u());
		noMovesDialog.b(
				(JewelsCareerActivity.screenWidth - noMovesDialog.b_()) / 2f,
				(JewelsCareerActivity.screenHeight - noMovesDialog.D()) / 2f);
		noMovesDialog.c(false);
		scene.e(3).b(noMovesDialog);

		levelCompleteDialog = new LevelCompleteDialog(this, 0f, 0f,
				activity.levelCompleteTexture, activity.u());
		levelCompleteDialog.b(
				(JewelsCareerActivity.screenWidth - levelCompleteDialog
						.b_()) / 2f,
				(JewelsCareerActivity.screenHeight - levelCompleteDialog
						.D()) / 2f);
		levelCompleteDialog.c(false);
		scene.e(3).b(levelCompleteDialog);

		matches = new HashMap();
		horizontalMatch = new ArrayList();
		verticalMatch = new ArrayList();
		// Four empty slots until loadLevel replaces the array with the result of spawnFragments.
		specialJewels = new EntranceJewel[4];

	}
	
	private org.andengine.c.a.a fadeIn;
	private org.andengine.c.a.a fadeOut;

	/**
	 * Every sweepDelay seconds, fades out one column (blocks, jewels and covers in all 11 rows)
	 * and moves to the next. The timer is reset to 0 rather than reduced, so a long frame still
	 * yields only one column.
	 */
	private void advanceSweep(int nextState, float pSecondsElapsed) {
		sweepTimer += pSecondsElapsed;
		if (sweepTimer > sweepDelay) {
			sweepTimer = 0f;
			for (int i = 0; i < jewels.length; i++) {
				if (obstacles[i][sweepColumn] != null) {
					obstacles[i][sweepColumn].t();
					obstacles[i][sweepColumn]
							.a(fadeOut.a());

				}
				if (jewels[i][sweepColumn] != null) {
					jewels[i][sweepColumn].t();
					jewels[i][sweepColumn].a(
							fadeOut.a());
				}
				if (covers[i][sweepColumn] != null) {
					covers[i][sweepColumn].t();
					covers[i][sweepColumn].a(
							fadeOut.a());
				}
			}
			sweepColumn++;
			if (sweepColumn >= cellPositions[0].length) {
				// nextState is set once, after column 9. Until then the caller's state keeps
				// calling back here.
				state = nextState;
			}
		}
	}

	/**
	 * Win path: after the sweep, state 12 runs finishLevel.
	 */
	private void advanceWinSweep(float pSecondsElapsed) {
		advanceSweep(12, pSecondsElapsed);
	}

	/**
	 * No-moves path. It steps like advanceSweep but fades only jewels. After the last column,
	 * scheduleRestart sets state -1, which also stops further calls here.
	 */
	private void advanceDrop(float pSecondsElapsed) {
		dropTimer += pSecondsElapsed;
		if (dropTimer > dropDelay) {
			dropTimer = 0f;
			for (int j = 0; j < cellPositions.length; j++) {
				if (jewels[j][dropRow] != null) {
					jewels[j][dropRow].t();
					jewels[j][dropRow].a(
							fadeOut.a());
				}
			}
			dropRow++;
			if (dropRow >= cellPositions[0].length) {

				scheduleRestart();
			}
		}
	}

	/**
	 * Brings the board in column by column after a load. It ends in state 2, so any runs the
	 * random layout happened to create are cleared before input is taken.
	 */
	private void advanceReveal(float pSecondsElapsed) {
		revealTimer += pSecondsElapsed;
		if (revealTimer > revealDelay) {
			revealTimer = 0.f;
			for (int i = 0; i < jewels.length; i++) {
				// Jewels always fade in. Cells, blocks and covers fade in only while gridVisible
				// holds.
				if (jewels[i][revealRow] != null) {
					jewels[i][revealRow].t();
					jewels[i][revealRow]
							.a(fadeIn.a());

				}
				if (gridVisible) {
					if (obstacles[i][revealRow] != null) {
						obstacles[i][revealRow].t();
						obstacles[i][revealRow].a(fadeIn
								.a());
					}
					if (covers[i][revealRow] != null) {
						covers[i][revealRow].t();
						covers[i][revealRow].a(fadeIn
								.a());
					}
				}
			}
			revealRow++;
			if (revealRow >= cellPositions[0].length) {

				state = 2;
				activity.loadInterstitial();
			}
		}
	}
	
	/**
	 * Load level layout and populate game objects
	 */
	private void loadLevel() {

		// Layout codes: 1 is a random jewel, 9 the next jewel from spawnFragments, 3 a stone, 2 a
		// block with no jewel, 0 a void. jewelTypes holds -1 for no jewel, 1 to jewelTypeCount for
		// regular jewels, and 19 and 16 for special and stone cells. 0 marks a cleared cell
		// awaiting refill, and 14 a time-bonus jewel.
		jewelTypeCount = activity.getJewelTypeCount(activity.currentLevel);
		layout = activity.getLevelGrid(activity.currentLevel);
		specialJewels = activity.spawnFragments(activity.currentLevel);
		// currentLevel is 1-based: the banner textures are read at currentLevel - 1.
		levelBanner = new org.andengine.c.e.e(0f, 0f,
				activity.bodyTextures[activity.currentLevel - 1],
				activity.u());
		scene.e(0).b(levelBanner);
		levelBanner.b(134f, 16f);
		levelBannerGlow = new org.andengine.c.e.e(0f, 0f,
				activity.lostTextures[activity.currentLevel - 1],
				activity.u());
		scene.e(3).b(levelBannerGlow);
		levelBannerGlow.b(levelBanner.p(), levelBanner.q());
		levelBannerGlow.c(false);
		levelBannerGlow.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		coverLevels = activity.getEntityGrid(activity.currentLevel);

		// Advances through specialJewels once per layout cell coded 9.
		int specialIndex = 0;
		for (int x = 0; x < layout.length; x++) {
			for (int y = 0; y < layout[x].length; y++) {
				if (layout[x][y] == 1) {
					createCell(x, y);
					// nextInt(jewelTypeCount) + 1 gives 1 to jewelTypeCount, and the sprite is
					// fetched with the 0-based index type - 1. Example: a count of 6 and a draw of
					// 4 give type 5 and sprite index 4.
					jewelTypes[x][y] = random
							.nextInt(jewelTypeCount) + 1;
					jewels[x][y] = activity
							.obtainJewelSprite(jewelTypes[x][y] - 1);
					jewels[x][y].b((float) cellPositions[x][y].x,
							(float) cellPositions[x][y].y);
					jewels[x][y].setMoving(true);
					jewels[x][y].setCell(x, y);
					scene.e(1).b(jewels[x][y]);
					jewels[x][y].f(0f);
				} else if (layout[x][y] == 9) {
					createCell(x, y);
					jewelTypes[x][y] = 19;
					// spawnFragments must return at least as many jewels as the layout has 9 cells.
					jewels[x][y] = specialJewels[specialIndex];
					specialIndex++;
					jewels[x][y].b((float) cellPositions[x][y].x,
							(float) cellPositions[x][y].y);
					jewels[x][y].setMoving(true);
					jewels[x][y].setCell(x, y);
					scene.e(1).b(jewels[x][y]);
					jewels[x][y].f(0f);
				} else if (layout[x][y] == 3) {
					createCell(x, y);
					jewelTypes[x][y] = 16;
					jewels[x][y] = activity.obtainStone();
					jewels[x][y].b((float) cellPositions[x][y].x,
							(float) cellPositions[x][y].y);
					jewels[x][y].setMoving(true);
					jewels[x][y].setCell(x, y);
					scene.e(1).b(jewels[x][y]);
					jewels[x][y].f(0f);
				} else if (layout[x][y] == 2) {
					obstacles[x][y] = activity.obtainBlockSprite();
					obstacles[x][y].setActive(true);
					obstacles[x][y].b((float) cellPositions[x][y].x,
							(float) cellPositions[x][y].y);
					scene.e(0).b(obstacles[x][y]);
					obstacles[x][y].t();
					obstacles[x][y].f(0f);
					jewelTypes[x][y] = -1;
					jewels[x][y] = null;
				} else if (layout[x][y] == 0) {
					jewelTypes[x][y] = -1;
					jewels[x][y] = null;
				}
				// Covers depend only on coverLevels, not on the layout code, and sit on layer 2
				// above the jewels.
				if (coverLevels[x][y] != 0) {
					covers[x][y] = activity.obtainCover();
					covers[x][y].setActive(true);
					covers[x][y].setLevel(coverLevels[x][y]);
					covers[x][y].b((float) cellPositions[x][y].x,
							(float) cellPositions[x][y].y);
					scene.e(2).b(covers[x][y]);
					covers[x][y].t();
					covers[x][y].f(0f);
				} else {
					covers[x][y] = null;
				}

			}
		}
		// Empties the timer charge. updateTimerArc then works from value 0, giving icon state 0.
		timerArc.setValue(0f);

		boosterMode = false;
		overlaySprite.c(false);
		updateTimerArc();

		// restore the accumulated results
		score = activity.getSharedPreferences("data",
				Context.MODE_APPEND).getInt("score", 0);
		scoreCounter.setValue(score);
		levelCounter.setValue(activity.currentLevel);
		gridVisible = true;
		timeLimit = 240f;
		elapsed = 0f;
		// Starts the bar full: with elapsed 0 the value is progressBarWidth * 240 / 240.
		progressBar.applyValue(progressBarWidth * (timeLimit - elapsed)
				/ timeLimit);

		// Below level 13 no time-bonus jewel can appear. From level 13 the clear counter restarts
		// at 0 and the bonus is armed.
		if (activity.currentLevel < 13) {
			timeBonusReady = false;
		} else {
			clearedCount = 0;
			timeBonusReady = true;
		}
		paused = false;
	}

	/**
	 * Builds the timer icon, arc, energy light and overlay, each centred on (timerCenterX,
	 * timerCenterY). This must run before loadLevel, which reads timerArc and overlaySprite.
	 */
	private void createBoardSprites() {
		timerIcon = new TimerIconSprite(this, 0f, 0f, 48f, 48f,
				activity.energyBombTexture, activity.u());
		scene.e(0).b(timerIcon);
		timerIcon.d(90f);
		timerIcon.b(timerCenterX - timerIcon.b_() / 2f, timerCenterY
				- timerIcon.D() / 2f);
		// Like resetButton in createHud, timerIcon is passed to scene.a as well as attached to
		// layer 0.
		scene.a((org.andengine.c.c.d) timerIcon);

		timerArc = new ClampedValueSprite(0f, 0f, 0f, 0f,
				activity.u());
		timerArc.g(3f);
		scene.e(0).b(timerArc);
		energyLight = new org.andengine.c.e.a_2(0f, 0f,
				activity.energyLightTexture, activity.u());
		energyLight.b(timerCenterX - energyLight.b_()
				/ 2f, timerCenterY - energyLight.D() / 2f);
		scene.e(0).b(energyLight);
		energyLight.a(80L);
		energyLight.c(false);

		overlaySprite = new org.andengine.c.e.a_2(0f, 0f,
				activity.touchTexture, activity.u());
		overlaySprite.b(timerCenterX - overlaySprite.b_() / 2f,
				timerCenterY - overlaySprite.D() / 2f);
		scene.e(2).b(overlaySprite);
		overlaySprite.c(false);
	}

	private void createHud() {
		TapSprite resetButton = new ResetButton(this, 0f, 0f,
				activity.menuTexture, activity.u());
		resetButton.b(JewelsCareerActivity.screenWidth
				- resetButton.b_() - 5f, 1f);
		scene.e(0).b(resetButton);
		scene.a((org.andengine.c.c.d) resetButton);

		// A six-digit score display and a three-digit level display, both on layer 0.
		scoreCounter = new DigitDisplay(6, 29f, 120f, true,
				activity.scoreFontTexture, scene, activity);
		scoreCounter.attachToLayer(0);
		scoreCounter.setPosition(295f, 20f);

		levelCounter = new DigitDisplay(3, 29f, 60f, true,
				activity.scoreFontTexture, scene, activity);
		levelCounter.attachToLayer(0);
		levelCounter.setPosition(355f, 60f);

	}
	
	
	/**
	 * Pulse jewels when user selects
	 */
	private void pulseJewel(Jewel jewel) {
		jewel.a(selectionPulse.a());
	}

	/**
	 * Deselects jewels of types 20, 17 and 15, which pulseJewel animated. Callers deselect other
	 * types with f(0) instead.
	 */
	private void resetJewel(Jewel jewel) {
		jewel.t();
		jewel.e(1f);
	}

	/**
	 * Cell background for codes 1, 3 and 9, taken from obtainCellSprite into obstacles on layer 0.
	 */
	private void createCell(int x, int y) {
		obstacles[x][y] = activity.obtainCellSprite();
		obstacles[x][y].setActive(true);
		obstacles[x][y].t();
		obstacles[x][y].f(0f);
		obstacles[x][y].b((float) cellPositions[x][y].x,
				(float) cellPositions[x][y].y);
		scene.e(0).b(obstacles[x][y]);
	}

	/**
	 * Each jewel gets a FALL_DURATION step from its own position to the other's. Only the second
	 * jewel's sequence carries StateCallback with the resolve flag, so one callback serves the
	 * pair. startSwap passes true and revertSwap passes false.
	 */
	private void animateSwap(boolean resolve) {
		org.andengine.c.a.j firstModifier = new org.andengine.c.a.j(new org.andengine.c.a.g(
				FALL_DURATION, firstJewel.p(), secondJewel.p(),
				firstJewel.q(), secondJewel.q()));
		org.andengine.c.a.j secondModifier = new org.andengine.c.a.j(new StateCallback(this,
				resolve), new org.andengine.c.a.g(FALL_DURATION,
				secondJewel.p(), firstJewel.p(),
				secondJewel.q(), firstJewel.q()));

		firstJewel.a(firstModifier);
		firstModifier.a(true);
		secondJewel.a(secondModifier);
		secondModifier.a(true);
	}

	/**
	 * Hands removal of an effect sprite to activity.a through IndexedSpriteRemover.
	 */
	private void postJewelEffect(IndexedSprite particle) {
		activity.a(new IndexedSpriteRemover(this, particle));
	}

	/**
	 * Seconds for a swap, and for each 48 pixels of a slide.
	 */
	private static final float FALL_DURATION = 0.08f;

	private void animateJewelMove(Jewel jewel) {
		if (jewel != null) {
			int j = jewel.getRow();
			int i = jewel.getColumn();

			// The first step scales with the gap between the jewel's p() value and the target
			// cell's x: 0.08 s per 48 pixels, plus 5 pixels' worth. Example: a gap of 96 gives (96
			// + 5) / 48 * 0.08, about 0.17 s. Four short steps between x, x + 10 and x + 5 follow,
			// adding 0.12 s.
			float duration = (jewel.p() - cellPositions[j][i].x + 5f) / 48f
					* FALL_DURATION;
			org.andengine.c.a.j jm = new org.andengine.c.a.j(new JewelMoveEnd(this, jewel), new org.andengine.c.a.g(
					duration, jewel.p(), cellPositions[j][i].x, jewel.q(),
					jewel.q()), new org.andengine.c.a.g(0.04f, cellPositions[j][i].x,
					cellPositions[j][i].x + 10, jewel.q(), jewel.q()),
					new org.andengine.c.a.g(0.04f, cellPositions[j][i].x + 10,
							cellPositions[j][i].x, jewel.q(),
							jewel.q()), new org.andengine.c.a.g(0.02f,
							cellPositions[j][i].x, cellPositions[j][i].x + 5,
							jewel.q(), jewel.q()), new org.andengine.c.a.g(0.02f,
							cellPositions[j][i].x + 5,
							cellPositions[j][i].x, jewel.q(), jewel.q()));
			// allSettled treats SLIDING as still moving, so checkMatches waits until this jewel's
			// move has ended.
			jewel.setMoveState(Jewel.SLIDING);
			jewel.a(jm);
			jm.a(true);
		}
	}

	/**
	 * Merges the current score into the 50-entry ranking and returns it as space-separated
	 * numbers, highest first, with a trailing space. Example: a saved "90 50 … 0" and a score of
	 * 60 give "90 60 50 …".
	 */
	private String buildRankScores() {
		int[] rankingScore = new int[50];
		SharedPreferences prefs = activity
				.getSharedPreferences("data", Context.MODE_APPEND);
		String loadedString = prefs.getString("rankscore", null);
		int topScore = prefs.getInt("topScore", 0);
		// With no saved ranking, the list is all zeros plus the current score and the stored
		// topScore.
		if (loadedString == null) {
			for (int i = 0; i < rankingScore.length; i++) {
				rankingScore[i] = 0;
			}
			rankingScore[0] = score;
			rankingScore[1] = topScore;
		} else {
			// The saved string must hold at least 50 integers, or the parse loop throws.
			String[] scores = loadedString.split(" ");
			for (int i = 0; i < rankingScore.length; i++) {
				rankingScore[i] = Integer.parseInt(scores[i]);
			}
			// The list was written in descending order, so the last slot is the lowest. The score
			// replaces it only if higher.
			if (score > rankingScore[rankingScore.length - 1])
				rankingScore[rankingScore.length - 1] = score;
		}
		// Sorts ascending, then the loop below emits from the end to produce descending order.
		Arrays.sort(rankingScore);
		String rs = "";
		for (int i = rankingScore.length - 1; i >= 0; i--) {
			rs += rankingScore[i] + " ";
		}
		return rs;
	}

	private void postParticleEffect(ActiveSprite particle) {
		activity.a(new ActiveSpriteRemover(this, particle));
	}

	// Entry points for the listener classes of this package
	static void removeParticle(GameBoard board, ActiveSprite particle) {
		board.postParticleEffect(particle);
	}

	static void restoreJewel(GameBoard board, Jewel jewel) {
		board.resetJewel(jewel);
	}

	static void removeIndexedSprite(GameBoard board, IndexedSprite particle) {
		board.postJewelEffect(particle);
	}

	// =========================================================
	// PUBLIC INTERFACE
	// =========================================================

	public void initBoard() {
		// Sizes every grid to 11 rows by 10 columns. Other code assumes these bounds: onDrag's 9
		// and 10, clearCellAt's 11 and 10, and refillCell's column 9.
		layout = new int[11][10];
		obstacles = new ActiveTiledSprite[11][10];
		cellPositions = new Point[11][10];
		jewelTypes = new int[11][10];
		jewels = new Jewel[11][10];
		coverLevels = new int[11][10];
		covers = new LevelSprite[11][10];
		for (int i = 0; i < cellPositions.length; i++) {
			for (int j = 0; j < cellPositions[i].length; j++) {
				cellPositions[i][j] = new Point();
				// Example: row 2, column 3 sits at x = 144, y = 244, so the board spans x 0 to 480
				// and y 148 to 676.
				cellPositions[i][j].x = j * 48 + 0;
				cellPositions[i][j].y = i * 48 + 148;
			}
		}
		// Board sprites first, because loadLevel updates timerArc and overlaySprite.
		createBoardSprites();
		loadLevel();
	}

	/**
	 * The first call only arms the reveal (state 1) and hides the loading image, so states run
	 * from the next frame. While paused, nothing advances, the clock included.
	 */
	public void onUpdate(float pSecondsElapsed) {
		if (!initialized) {
			initialized = true;
			revealRow = 0;
			revealTimer = revealDelay;
			state = 1;
			activity.hideLoadingImage();
		} else if (!paused) {
			switch (state) {
			case 1:
				advanceReveal(pSecondsElapsed);
				break;
			case 2:
				checkMatches();
				break;
			case 4:
				startSwap();
				break;
			case 5:
				slideOutJewels();
				break;
			case 6:
				collapseColumns();
				break;
			case 7:
				resolveSwap();
				break;
			case 8:
				revertSwap();
				break;
			case 9:
				checkLevelEnd();
				break;
			case 10:
				advanceDrop(pSecondsElapsed);
				break;
			case 11:
				advanceWinSweep(pSecondsElapsed);
				break;
			case 12:
				finishLevel(pSecondsElapsed);
				break;
			case 13:
				clearSelection(pSecondsElapsed);
				break;
			case 14:
				reloadLevel();
				break;
			default:
				break;
			}

			// The display climbs 1 per frame, plus another 100 while still more than 100 short.
			// Example: display 0, score 250: 0 → 101 → 202 → 203, then 1 per frame.
			if (scoreCounter.getValue() < score) {
				scoreCounter.setValue(scoreCounter.getValue() + 1);
				if (scoreCounter.getValue() + 100 < score)
					scoreCounter.setValue(scoreCounter.getValue() + 100);
			}
			// The clock runs only during play and board resolution (states 2 to 8). Reveal,
			// level-end, sweep and reload states don't use up time.
			if (state == 3 || state == 4 || state == 6 || state == 5
					|| state == 7 || state == 8 || state == 2) {
				elapsed += pSecondsElapsed;
				// Time up ends the run. The best score and ranking are saved, and the saved level
				// and score reset to 1 and 0. topScore is read before the write, so topScoreText
				// shows the previous best. elapsed is clamped so the bar reads empty, and state -1
				// stops the board.
				if (elapsed >= timeLimit) {
					SharedPreferences prefs = activity
							.getSharedPreferences(
									"data",
									Context.MODE_APPEND);
					int topScore = prefs.getInt("topScore", 0);
					SharedPreferences.Editor ed = prefs.edit();
					if (topScore < score) {
						ed.putInt("topScore", score);
					}
					ed.putString("rankscore", buildRankScores());
					ed.putInt("currLevel", 1);
					ed.putInt("score", 0);
					ed.commit();
					activity.currentLevel = 1;
					activity.topScoreText.setValue(topScore);
					activity.scoreText.setValue(score);
					elapsed = timeLimit;
					activity.gameOverScene.t();
					activity.gameOverScene
							.a(activity.slideInModifier.a());
					scene.a(activity.gameOverScene);
					state = -1;
				}
				// Example: elapsed 60 of 240 leaves the bar at 75% of progressBarWidth.
				progressBar.applyValue(progressBarWidth
						* (timeLimit - elapsed) / timeLimit);
			}
		}
	}

	/**
	 * Acts only while a jewel is selected and firstJewel.a(touchX, touchY) holds. Once the drag
	 * passes 10 pixels on either axis, it picks the neighbour in the drag direction as secondJewel
	 * and starts the swap (state 4).
	 */
	public void onDrag(float pX, float pY) {
		if (firstJewel != null
				&& firstJewel.a((float) touchX, (float) touchY)) {
			int shiftX = (int) Math.abs(pX - touchX);
			int shiftY = (int) Math.abs(pY - touchY);
			if (shiftX > 10 || shiftY > 10) {
				int firstRow = firstJewel.getRow();
				int firstCol = firstJewel.getColumn();
				// The larger shift wins, and a tie counts as vertical. The neighbour must be on
				// the board, have a type above 0 (no void, block or emptied cell) and be
				// uncovered, or nothing happens.
				if (shiftX > shiftY) {
					if (pX < touchX) {
						// left
						if (firstCol > 0
								&& jewelTypes[firstRow][firstCol - 1] > 0
								&& coverLevels[firstRow][firstCol - 1] == 0) {
							secondJewel = jewels[firstRow][firstCol - 1];
							if ((firstJewel.getType() == 20 || firstJewel
									.getType() == 17)
									|| firstJewel.getType() == 15)
								resetJewel(firstJewel);
							else
								firstJewel.f(0);
							state = 4;
						}
					} else {
						// right
						if (firstCol < 9
								&& jewelTypes[firstRow][firstCol + 1] > 0
								&& coverLevels[firstRow][firstCol + 1] == 0) {
							secondJewel = jewels[firstRow][firstCol + 1];
							if ((firstJewel.getType() == 20 || firstJewel
									.getType() == 17)
									|| firstJewel.getType() == 15)
								resetJewel(firstJewel);
							else
								firstJewel.f(0);
							state = 4;
						}
					}
				} else {
					if (pY < touchY) {
						// up
						if (firstRow > 0
								&& jewelTypes[firstRow - 1][firstCol] > 0
								&& coverLevels[firstRow - 1][firstCol] == 0) {
							secondJewel = jewels[firstRow - 1][firstCol];
							if ((firstJewel.getType() == 20 || firstJewel
									.getType() == 17)
									|| firstJewel.getType() == 15)
								resetJewel(firstJewel);
							else
								firstJewel.f(0);
							state = 4;
						}
					} else {
						// down
						if (firstRow < 10
								&& jewelTypes[firstRow + 1][firstCol] > 0
								&& coverLevels[firstRow + 1][firstCol] == 0) {
							secondJewel = jewels[firstRow + 1][firstCol];
							if ((firstJewel.getType() == 20 || firstJewel
									.getType() == 17)
									|| firstJewel.getType() == 15)
								resetJewel(firstJewel);
							else
								firstJewel.f(0);
							state = 4;
						}
					}
				}
			}
		}
	}

	/**
	 * Covered jewels cannot be selected. A second tap on an adjacent cell starts a swap; a tap
	 * elsewhere moves the selection there.
	 */
	public void onCellTouched(int row, int col) {

		// Empty cells (voids, blocks, cleared cells) ignore taps.
		if (jewels[row][col] != null) {
			if (boosterMode) {
				activateSpecial(row, col);
			} else {
				if (coverLevels[row][col] == 0) {
					// The first tap selects. Types 20, 17 and 15 get the repeating pulse, and
					// others get a(50L).
					if (firstJewel == null) {
						firstJewel = jewels[row][col];
						if ((firstJewel.getType() == 20 || firstJewel
								.getType() == 17)
								|| firstJewel.getType() == 15)
							pulseJewel(firstJewel);
						else
							firstJewel.a(50L);
					} else {
						// A second tap always deselects the first jewel before deciding. Only
						// orthogonal neighbours swap.
						secondJewel = jewels[row][col];

						int firstRow = firstJewel.getRow();
						int firstCol = firstJewel.getColumn();
						int sndRow = secondJewel.getRow();
						int sndCol = secondJewel.getColumn();

						if ((firstJewel.getType() == 20 || firstJewel
								.getType() == 17)
								|| firstJewel.getType() == 15)
							resetJewel(firstJewel);
						else
							firstJewel.f(0);
						if (firstRow == sndRow
								&& (firstCol == sndCol + 1 || firstCol == sndCol - 1)) {
							state = 4;
						} else if (firstCol == sndCol
								&& (firstRow == sndRow + 1 || firstRow == sndRow - 1)) {
							state = 4;
						} else {
							firstJewel = jewels[row][col];
							if ((firstJewel.getType() == 20 || firstJewel
									.getType() == 17)
									|| firstJewel.getType() == 15)
								pulseJewel(firstJewel);
							else
								firstJewel.a(50L);
							secondJewel = null;
						}
					}
				}
			}
		}
	}

	/**
	 * Maps the charge onto the timer circle in bands of 2 * timerRadius = 80. Within a band, v
	 * gives y = sqrt(r² - (r - v)²) and x = cx - (r - v), and the points (x, cy - y) and (x, cy +
	 * y) go to timerArc.a. Example: v = 40 gives x = 66, y = 40, so the points are (66, 15) and
	 * (66, 95). v = 0 and v = 80 give the left and right edges (x 26 and 106). Each band sets its
	 * own icon state and triple.
	 */
	public void updateTimerArc() {
		float timerValue = timerArc.getValue();
		// Above 240 only the icon state (3) changes; timerArc.a is not called.
		if (timerValue > timerRadius * 6) {
			timerValue = timerRadius * 6;
			timerIcon.setState(3);
		} else if (timerValue > timerRadius * 4) {
			timerValue -= timerRadius * 4;
			int y = (int) (Math.sqrt(Math.pow(timerRadius, 2)
					- Math.pow(timerRadius - timerValue, 2)));
			float x = timerCenterX - (timerRadius - timerValue);
			timerArc.a(x, timerCenterY - y, x, timerCenterY + y);
			timerIcon.setState(2);
			timerArc.a(0.58f, 0, 0.83f);
		} else if (timerValue > timerRadius * 2) {
			timerValue -= timerRadius * 2;
			int y = (int) (Math.sqrt(Math.pow(timerRadius, 2)
					- Math.pow(timerRadius - timerValue, 2)));
			float x = timerCenterX - (timerRadius - timerValue);
			timerArc.a(x, timerCenterY - y, x, timerCenterY + y);
			timerIcon.setState(1);
			timerArc.a(0.133f, 0.545f, 0.133f);
		} else {
			int y = (int) (Math.sqrt(Math.pow(timerRadius, 2)
					- Math.pow(timerRadius - timerValue, 2)));
			float x = timerCenterX - (timerRadius - timerValue);
			timerArc.a(x, timerCenterY - y, x, timerCenterY + y);
			timerIcon.setState(0);
			timerArc.a(0.698f, 0.133f, 0.133f);
		}
	}

	/**
	 * Returns from game over: scene.d(), then state 13 clears the selection and state 14 reloads
	 * the level on the following frames.
	 */
	public void retryLevel() {
		scene.d();
		activity.gameOverScene.b(JewelsCareerActivity.screenWidth,
				activity.gameOverScene.q());

		sweepColumn = 0;
		sweepTimer = sweepDelay;
		state = 13;
	}

	/**
	 * Deselects the same way the touch handlers do, then always moves to state 14.
	 */
	private void clearSelection(float pSecondsElapsed) {
		if (firstJewel != null) {
			if (firstJewel.getType() == 20 || firstJewel.getType() == 17
					|| firstJewel.getType() == 15)
				resetJewel(firstJewel);
			else
				firstJewel.f(0);
			firstJewel = null;
		}
		state = 14;
	}

	/**
	 * Empties every grid and reloads the level, like reloadLevel, but leaves specialJewels as they
	 * are and calls System.gc. It ends in state 1, so the new board is revealed.
	 */
	final void reloadBoard() {
		for (int i = 0; i < jewels.length; i++) {
			for (int j = 0; j < jewels[i].length; j++) {
				if (this.obstacles[i][j] != null) {
					this.obstacles[i][j].s();
					this.obstacles[i][j].setActive(false);
					obstacles[i][j] = null;
				}
				if (jewels[i][j] != null) {
					jewels[i][j].s();
					jewels[i][j].setMoving(false);
					jewels[i][j] = null;
				}
				if (covers[i][j] != null) {
					covers[i][j].s();
					covers[i][j].setActive(false);
					covers[i][j] = null;
				}
			}
		}

		this.levelBanner.s();
		this.levelBannerGlow.s();

		loadLevel();
		revealRow = 0;
		revealTimer = revealDelay;
		System.gc();

		state = 1;
	}

	/**
	 * Parks the board at state -1 before handing a 0.4f-delayed DelayedReloadTask to the scene, so
	 * no state runs in between.
	 */
	final void scheduleReload() {
		state = -1;
		scene.a(new org.andengine.b.b.b.b(0.4f, new DelayedReloadTask(this)));
	}

	private void reloadLevel() {
		// Slots already in phase 3 are only emptied. The others get s() and setMoving(false)
		// first, and loadLevel then supplies a new array.
		for (int i = 0; i < specialJewels.length; i++) {
			if (specialJewels[i] != null
					&& specialJewels[i].getPhase() != 3) {
				specialJewels[i].s();
				specialJewels[i].setMoving(false);
			}
			specialJewels[i] = null;
		}
		for (int i = 0; i < jewels.length; i++) {
			for (int j = 0; j < jewels[i].length; j++) {
				if (this.obstacles[i][j] != null) {
					this.obstacles[i][j].s();
					this.obstacles[i][j].setActive(false);
					obstacles[i][j] = null;
				}
				if (jewels[i][j] != null) {
					jewels[i][j].s();
					jewels[i][j].setMoving(false);
					jewels[i][j] = null;
				}
				if (covers[i][j] != null) {
					covers[i][j].s();
					covers[i][j].setActive(false);
					covers[i][j] = null;
				}
			}
		}

		this.levelBanner.s();
		this.levelBannerGlow.s();

		loadLevel();
		revealRow = 0;
		revealTimer = revealDelay;

		state = 1;
	}

	/**
	 * Music resumes only when music is on and a current track exists.
	 */
	public void resumeGame() {
		scene.d();
		if (MainActivity.musicOn && MainActivity.currentMusic != null)
			MainActivity.currentMusic.d();
		paused = false;
		activity.loadInterstitial();
	}

	// =========================================================
	// BOARD LOGIC
	// =========================================================

	private void checkMatches() {
		// Waits while any jewel is SLIDING. The state stays 2, so this retries every frame.
		if (allSettled()) {
			matches.clear();
			for (int i = 0; i < cellPositions.length; i++) {
				for (int j = 0; j < cellPositions[i].length; j++) {
					// With swapped false, a run is returned only from its first cell, so each run
					// is gathered once.
					findHorizontalRun(i, j, false);
					findVerticalRun(i, j, false);
					// More than 3 in a line, or two lines crossing. Both lists hold the start cell.
					boolean bonus = (Math.max(horizontalMatch.size(), verticalMatch
							.size()) > 3 || horizontalMatch.size() >= 3 && verticalMatch.size() >= 3);
					if (horizontalMatch.size() >= 3) {
						for (int k = 0; k < horizontalMatch.size(); k++) {
							Jewel p = (Jewel) horizontalMatch.get(k);
							matches.put(
									cellKey(p.getRow(), p.getColumn()), p);
							p.setBonus(bonus);
						}
					}
					if (verticalMatch.size() >= 3) {
						for (int k = 0; k < verticalMatch.size(); k++) {
							Jewel p = (Jewel) verticalMatch.get(k);
							matches.put(
									cellKey(p.getRow(), p.getColumn()), p);
							p.setBonus(bonus);
						}
					}
				}
			}
			// special jewels resting on the first filled cell of a row are collected
			for (int i = 0; i < jewels.length; i++) {
				for (int j = 0; j < jewels[i].length; j++) {
					if (jewels[i][j] != null) {
						if (jewels[i][j].getType() == 20
								|| jewels[i][j].getType() == 17
								|| jewels[i][j].getType() == 15) {
							matches.put(
									cellKey(jewels[i][j].getRow(),
											jewels[i][j].getColumn()), jewels[i][j]);
							break;
						}
					}
					// A block also counts as filled, so a row whose first non-void cell is a block
					// collects nothing.
					if (layout[i][j] != 0)
						break;
				}
			}

			// No runs left means the cascade has ended: the sound index resets and state 9 checks
			// for level end or moves.
			if (matches.size() == 0) {
				cascadeCount = 0;
				state = 9;
			} else {
				clearMatches();
			}
		}
	}

	private void clearMatches() {
		// Clamps the sound index, so long cascades replay the last sound.
		if (cascadeCount > activity.jewelSounds.length - 1)
			cascadeCount = activity.jewelSounds.length - 1;
		if (JewelsCareerActivity.effectsEnabled)
			activity.jewelSounds[cascadeCount].d();
		cascadeCount++;
		for (Iterator it = matches.entrySet().iterator(); it.hasNext();) {
			Map.Entry pairs = (Map.Entry) it.next();
			Jewel jewel = (Jewel) matches.get(pairs
					.getKey());
			int typei = jewel.getRow();
			int typej = jewel.getColumn();

			// Special types leave an emptied cell (type 0) and get phase or state 0, but their
			// sprites are not removed here.
			if (jewel.getType() == 20) {
				jewelTypes[typei][typej] = 0;
				if (JewelsCareerActivity.effectsEnabled)
					activity.fragSound.d();
				((EntranceJewel) jewels[typei][typej]).setPhase(0);
				jewels[typei][typej] = null;
			} else if (jewel.getType() == 17) {
				jewelTypes[typei][typej] = 0;
				((ExitJewel) jewels[typei][typej]).setState(0);
				jewels[typei][typej] = null;
			} else if (jewel.getType() == 15) {
				jewelTypes[typei][typej] = 0;
				((PenaltyJewel) jewels[typei][typej]).setState(0);
				jewels[typei][typej] = null;
			} else if (coverLevels[typei][typej] != 0) {
				this.breakCover(typei, typej);
			} else {
				boolean bonus = jewel.isBonus();
				jewelTypes[typei][typej] = 0;

				jewel.s();
				jewel.setMoving(false);
				jewels[typei][typej] = null;
				ActiveSprite particle = activity
						.obtainJewelBomb();
				particle.b(cellPositions[typei][typej].x
						+ (48f - particle.b_()) / 2f,
						cellPositions[typei][typej].y
								+ (48f - particle.D()) / 2f);
				scene.e(2).b(particle);
				particle.setActive(true);
				particle.a(50L, false, new LevelTapListener(
						this, particle));
				if (bonus) {
					score += 2;
				} else {
					score++;
				}
				// Each plain jewel cleared spawns a star carrying the bonus flag and counts toward
				// the time bonus.
				spawnStar(typei, typej, bonus);
				clearedCount++;
			}
		}

		matches.clear();
		// State 6 collapses the rows and refills before the next match check.
		state = 6;
	}


	/**
	 * Picks a random star texture, centres the star on the cell, and starts its move with the
	 * bonus flag attached.
	 */
	private void spawnStar(int typei, int typej, boolean bonus) {
		int rand = random.nextInt(activity.starTextures.length);
		MovingJewel p = activity.obtainStar(rand);
		p.b(cellPositions[typei][typej].x
				+ (48f - p.b_()) / 2f, cellPositions[typei][typej].y
				+ (48f - p.D()) / 2f);
		scene.e(3).b(p);
		p.setEnabled(true);
		p.moveToTarget();
		p.setDoubleScore(bonus);
	}

	/**
	 * The effect index is the cover level before the hit. The listener releases the particle
	 * afterwards.
	 */
	private void spawnEffect(int effect, int i, int j) {
		IndexedSprite particle = activity.obtainMarkBomb(effect);
		particle.b(cellPositions[i][j].x
				+ (48f - particle.b_()) / 2f, cellPositions[i][j].y
				+ (48f - particle.D()) / 2f);
		scene.e(2).b(particle);
		particle.setActive(true);
		particle.a(50L, false, new ItemTapListener(
				this, particle));
	}

	/**
	 * A level 2 cover drops to 1 and stays. Levels 1 and 3 go straight to 0, which frees the jewel
	 * for selection and swapping. Any other level is ignored.
	 */
	private void breakCover(int i, int j) {
		if (covers[i][j].getLevel() == 1) {
			this.spawnEffect(covers[i][j].getLevel(), i, j);
			covers[i][j].s();
			covers[i][j].setActive(false);
			covers[i][j] = null;
			coverLevels[i][j] = 0;
		} else if (covers[i][j].getLevel() == 2) {
			this.spawnEffect(covers[i][j].getLevel(), i, j);
			covers[i][j].setLevel(1);
			coverLevels[i][j] = 1;
		} else if (covers[i][j].getLevel() == 3) {
			this.spawnEffect(covers[i][j].getLevel(), i, j);
			covers[i][j].s();
			covers[i][j].setActive(false);
			covers[i][j] = null;
			coverLevels[i][j] = 0;
		}
	}

	/**
	 * Only types 1 to 7 form runs, so stones (16), special cells (19) and time bonuses (14) never
	 * match. With swapped false, the run is collected downward only, and only from its first cell.
	 * With swapped true, it extends both ways from the cell. The start cell is added last.
	 */
	private void findVerticalRun(int i, int j, boolean swapped) {
		verticalMatch.clear();
		if (jewelTypes[i][j] > 0 && jewelTypes[i][j] <= 7) {
			if (swapped || i <= 0 || jewelTypes[i][j] != jewelTypes[i - 1][j]) {
				for (int k = i + 1; k < cellPositions.length; k++) {
					if (jewelTypes[i][j] == jewelTypes[k][j]) {
						verticalMatch.add(jewels[k][j]);
					} else {
						k = cellPositions.length;
					}
				}
				if (swapped) {
					for (int k = i - 1; k >= 0; k--) {
						if (jewelTypes[i][j] == jewelTypes[k][j]) {
							verticalMatch.add(jewels[k][j]);
						} else {
							k = -1;
						}
					}
				}
				verticalMatch.add(jewels[i][j]);
			}
		}
	}

	/**
	 * Example: a row of types [2, 2, 2, 5]. At column 0 the list gets columns 1, 2 and 0 (size 3).
	 * At column 1 the left neighbour matches, so the list stays empty.
	 */
	private void findHorizontalRun(int i, int j, boolean swapped) {
		horizontalMatch.clear();
		if (jewelTypes[i][j] > 0 && jewelTypes[i][j] <= 7) {
			if (swapped || j <= 0 || jewelTypes[i][j] != jewelTypes[i][j - 1]) {
				for (int k = j + 1; k < cellPositions[i].length; k++) {
					if (jewelTypes[i][j] == jewelTypes[i][k]) {
						horizontalMatch.add(jewels[i][k]);
					} else {
						k = cellPositions[i].length;
					}
				}
				if (swapped) {
					for (int k = j - 1; k >= 0; k--) {
						if (jewelTypes[i][j] == jewelTypes[i][k]) {
							horizontalMatch.add(jewels[i][k]);
						} else {
							k = -1;
						}
					}
				}
				horizontalMatch.add(jewels[i][j]);
			}
		}
	}

	/**
	 * Joins the row digits and then the column digits into the matches key.
	 */
	private String cellKey(int x, int y) {
		return new StringBuilder().append(x).append(y).toString();
	}

	// =========================================================
	// CASCADE LOGIC
	// =========================================================

	private void startSwap() {
		// State -1 keeps onUpdate off the board until the swap callback sets a new state.
		state = -1;
		animateSwap(true);
	}

	private void revertSwap() {
		state = -1;
		animateSwap(false);
	}

	/**
	 * Moves each jewel to the other's cell, then swaps the references so firstJewel is again the
	 * jewel at the first cell. The jewels and jewelTypes entries follow. Calling it twice restores
	 * the board.
	 */
	final void commitSwap() {
		int firstRow = firstJewel.getRow();
		int firstCol = firstJewel.getColumn();
		int sndRow = secondJewel.getRow();
		int sndCol = secondJewel.getColumn();

		firstJewel.b((float) cellPositions[sndRow][sndCol].x,
				(float) cellPositions[sndRow][sndCol].y);
		secondJewel.b((float) cellPositions[firstRow][firstCol].x,
				(float) cellPositions[firstRow][firstCol].y);

		Jewel t2 = firstJewel;
		firstJewel = secondJewel;
		firstJewel.setCell(firstRow, firstCol);
		secondJewel = t2;
		secondJewel.setCell(sndRow, sndCol);

		jewels[firstJewel.getRow()][firstJewel.getColumn()] = firstJewel;
		jewels[secondJewel.getRow()][secondJewel
				.getColumn()] = secondJewel;

		int t = jewelTypes[firstJewel.getRow()][firstJewel
				.getColumn()];
		jewelTypes[firstJewel.getRow()][firstJewel
				.getColumn()] = jewelTypes[secondJewel
				.getRow()][secondJewel.getColumn()];
		jewelTypes[secondJewel.getRow()][secondJewel
				.getColumn()] = t;
	}

	/**
	 * Checks runs through both swapped cells in both directions. Each cell's runs get their own
	 * bonus flag. With nothing found it plays the swap-back sound and moves to state 8 to animate
	 * back. Otherwise it clears the matches and drops the selection.
	 */
	private void resolveSwap() {
		matches.clear();

		findHorizontalRun(firstJewel.getRow(), firstJewel.getColumn(),
				true);
		findVerticalRun(firstJewel.getRow(), firstJewel.getColumn(),
				true);
		// Each jewel's runs set the bonus flag: a line of more than 3, or a line each way.
		boolean bonus = (Math.max(horizontalMatch.size(), verticalMatch.size()) > 3
				|| horizontalMatch.size() >= 3 && verticalMatch.size() >= 3);
		if (horizontalMatch.size() >= 3) {
			for (int k = 0; k < horizontalMatch.size(); k++) {
				Jewel p = (Jewel) horizontalMatch.get(k);
				matches.put(cellKey(p.getRow(), p.getColumn()), p);
				p.setBonus(bonus);
			}
		}
		if (verticalMatch.size() >= 3) {
			for (int k = 0; k < verticalMatch.size(); k++) {
				Jewel p = (Jewel) verticalMatch.get(k);
				matches.put(cellKey(p.getRow(), p.getColumn()), p);
				p.setBonus(bonus);
			}
		}
		findHorizontalRun(secondJewel.getRow(), secondJewel.getColumn(),
				true);
		findVerticalRun(secondJewel.getRow(), secondJewel.getColumn(),
				true);

		bonus = (Math.max(horizontalMatch.size(), verticalMatch.size()) > 3
				|| horizontalMatch.size() >= 3 && verticalMatch.size() >= 3);
		if (horizontalMatch.size() >= 3) {
			for (int k = 0; k < horizontalMatch.size(); k++) {
				Jewel p = (Jewel) horizontalMatch.get(k);
				matches.put(cellKey(p.getRow(), p.getColumn()), p);
				p.setBonus(bonus);
			}
		}
		if (verticalMatch.size() >= 3) {
			for (int k = 0; k < verticalMatch.size(); k++) {
				Jewel p = (Jewel) verticalMatch.get(k);
				matches.put(cellKey(p.getRow(), p.getColumn()), p);
				p.setBonus(bonus);
			}

		}
		if (matches.size() == 0) {
			// swap back
			if (JewelsCareerActivity.effectsEnabled) {
				activity.swapBackSound.d();
			}
			state = 8;

		} else {
			clearMatches();
			firstJewel = null;
			secondJewel = null;
		}
	}

	final void clearCell(int i, int j) {
		clearCellAt(i, j);
	}

	/**
	 * Hits the centre and the four diagonal cells; the orthogonal neighbours are left alone.
	 */
	final void clearAround(int row, int col) {
		clearCellAt(row - 1, col - 1);
		clearCellAt(row - 1, col + 1);

		clearCellAt(row, col);

		clearCellAt(row + 1, col - 1);
		clearCellAt(row + 1, col + 1);

	}

	/**
	 * A type at or above jewelTypeCount is replaced by a random value from 0 to jewelTypeCount -
	 * 1. Every jewel whose getType equals the result then goes through clearCellAt.
	 */
	final void clearSameType(int x, int y) {
		int type = jewels[x][y].getType();
		if(type>=jewelTypeCount){
			type = random.nextInt(jewelTypeCount);
		}
		for (int j = 0; j < jewels.length; j++) {
			for (int k = 0; k < jewels[j].length; k++) {
				if (jewels[j][k] != null
						&& jewels[j][k].getType() == type)
					clearCellAt(j, k);
			}
		}
	}

	/**
	 * Coordinates off the 11 by 10 grid are ignored. A covered cell loses a cover level. Only
	 * plain types 1 to 7 are removed, scoring 1 each. The caller decides the next state.
	 */
	private void clearCellAt(int row, int col) {
		if (row >= 0 && row < 11 && col >= 0
				&& col < 10) {
			if (coverLevels[row][col] != 0) {
				this.breakCover(row, col);
			} else if (jewelTypes[row][col] > 0
					&& jewelTypes[row][col] <= 7) {
				jewels[row][col].s();
				jewels[row][col].setMoving(false);
				jewelTypes[row][col] = 0;
				jewels[row][col] = null;
				ActiveSprite particle = activity.obtainRay();
				particle.b(cellPositions[row][col].x
						+ (48f - particle.b_()) / 2f,
						cellPositions[row][col].y
								+ (48f - particle.D()) / 2f);
				scene.e(2).b(particle);
				particle.setActive(true);
				particle.a(40L, false, new LevelTapListener(this,
						particle));
				score++;
			}
		}
	}

	/**
	 * Parks the board and hands a SpecialActivator for the cell to activity.a. Any selection is
	 * dropped.
	 */
	private void activateSpecial(int x, int y) {
		state = -1;
		activity.a(new SpecialActivator(this, x, y));
		firstJewel = null;
		secondJewel = null;
	}

	/**
	 * Shifts jewels toward column 0 over each emptied cell, then refills the trailing empty cells
	 * at the right end of each row. The refill scan runs from column 9 left, skips voids and
	 * blocks, and stops at the first occupied cell.
	 */
	private void collapseColumns() {
		for (int x = 0; x < cellPositions.length; x++) {
			for (int y = cellPositions[0].length - 1; y >= 0; y--) {
				if (jewelTypes[x][y] == 0) {
					dropColumn(x, y);
				}
			}
		}
		for (int x = 0; x < cellPositions.length; x++) {
			for (int y = cellPositions[0].length - 1; y >= 0; y--) {
				if (jewelTypes[x][y] == -1) {
					continue;
				} else if (jewelTypes[x][y] > 0) {
					break;
				} else if (jewelTypes[x][y] == 0) {
					refillCell(x, y);
				}
			}
		}
		state = 5;
	}

	/**
	 * Refills run right to left, so each new jewel starts at x = 9 * 48 + 48 = 480, just past the
	 * board, and pushes the jewels already placed further right.
	 */
	private void refillCell(int typei, int typej) {
		// From level 13 on, once more than 30 jewels have been cleared since the level loaded, one
		// refill becomes a type-14 time-bonus jewel. timeBonusReady then stays false for the rest
		// of the level.
		if (timeBonusReady && clearedCount > 30) {
			jewelTypes[typei][typej] = 14;
			PenaltyJewel jewel = activity
					.obtainTimeBonus();
			jewel.b(
					(float) (cellPositions[typei][9].x + 48),
					(float) cellPositions[typei][typej].y);
			jewel.setMoving(true);
			jewel.setCell(typei, typej);
			scene.e(1).b(jewel);
			jewels[typei][typej] = jewel;
			timeBonusReady = false;
		} else {
			jewelTypes[typei][typej] = random
					.nextInt(jewelTypeCount) + 1;
			Jewel jewel = activity
					.obtainJewelSprite(jewelTypes[typei][typej] - 1);
			jewel.b(
					(float) (cellPositions[typei][9].x + 48),
					(float) cellPositions[typei][typej].y);
			jewel.setMoving(true);
			jewel.setCell(typei, typej);
			scene.e(1).b(jewel);
			jewels[typei][typej] = jewel;
		}
		// Every refill, time bonus included, is given f(1f) after t().
		jewels[typei][typej].t();
		jewels[typei][typej].f(1f);
		// new jewels start off-board to the right and slide in
		for (int i = typej + 1; i < cellPositions[0].length; i++) {
			// Example: refilling column 9 places a jewel at 480, then refilling column 8 places
			// one at 480 and moves the column 9 jewel by (9 - 8) * 48 to 528.
			if (jewels[typei][i] != null) {
				jewels[typei][i].b(jewels[typei][i]
						.p() + (i - typej) * 48,
						cellPositions[typei][typej].y);
			}
		}
	}

	/**
	 * Starts a slide for every jewel still right of its cell, then returns to state 2, which waits
	 * in checkMatches until the slides end.
	 */
	private void slideOutJewels() {
		for (int i = 0; i < jewels.length; i++) {
			for (int j = 0; j < jewels[i].length; j++) {
				if (jewels[i][j] != null
						&& jewels[i][j].p() > cellPositions[i][j].x) {
					animateJewelMove(jewels[i][j]);
				}
			}
		}
		state = 2;
	}

	/**
	 * False while any jewel is SLIDING. The break leaves only the inner loop, but the result is
	 * already settled.
	 */
	private boolean allSettled() {
		boolean allSettled = true;
		for (int i = 0; i < jewels.length; i++) {
			for (int j = 0; j < jewels[i].length; j++) {
				if (jewels[i][j] != null
						&& (jewels[i][j].getMoveState() == Jewel.SLIDING)) {
					allSettled = false;
					break;
				}
			}
		}
		return allSettled;
	}

	/**
	 * Carries the emptied cell at viewY to the end of the row, swapping it past each next non-void
	 * cell, and stops early at a level 3 cover. Example: types [3, 0, 5, 2] become [3, 5, 0, 2],
	 * then [3, 5, 2, 0].
	 */
	private void dropColumn(int viewX, int viewY) {

		int nextY = -1;
		while (viewY < cellPositions[0].length) {
			nextY = viewY + 1;
			while (nextY < cellPositions[0].length
					&& jewelTypes[viewX][nextY] == -1) {
				nextY++;
			}
			if (nextY >= cellPositions[0].length) {
				return;
			} else {
				if (coverLevels[viewX][nextY] == 3) {
					return;
				}
				Jewel tt = jewels[viewX][viewY];
				int t = jewelTypes[viewX][viewY];
				jewels[viewX][viewY] = jewels[viewX][nextY];
				if (jewels[viewX][viewY] != null)
					jewels[viewX][viewY].setCell(viewX, viewY);
				jewelTypes[viewX][viewY] = jewelTypes[viewX][nextY];
				jewels[viewX][nextY] = tt;
				if (jewels[viewX][nextY] != null)
					jewels[viewX][nextY].setCell(viewX, nextY);
				jewelTypes[viewX][nextY] = t;
			}
			viewY = nextY;

		}
	}

	/**
	 * Runs each frame in state 12 until every special slot is null or in phase 2. It then parks
	 * the board, releases the slots, sends the banner glow from its place to screen centre while
	 * fading, and shows the interstitial.
	 */
	private void finishLevel(float pSecondsElapsed) {
		for (int i = 0; i < specialJewels.length; i++) {
			if (specialJewels[i] == null
					|| specialJewels[i]
							.getPhase() == 2) {
				continue;
			} else {
				return;
			}
		}
		state = -1;
		for (int i = 0; i < specialJewels.length; i++) {
			if (specialJewels[i] == null
					|| specialJewels[i]
							.getPhase() == 3)
				;
			else {
				specialJewels[i].s();
				specialJewels[i].setMoving(false);
			}
			specialJewels[i] = null;
		}

		this.levelBannerGlow.c(true);
		this.levelBannerGlow.f(1.0f);
		this.levelBannerGlow.a(new org.andengine.c.a.j(new LevelBannerEnd(this),new org.andengine.c.a.g(
						1.5f, levelBannerGlow.p(), (JewelsCareerActivity.screenWidth - this.levelBannerGlow
								.b_()) / 2f, levelBannerGlow.q(),
						(JewelsCareerActivity.screenHeight - this.levelBannerGlow
								.D()) / 2f, org.andengine.e.i.a.b.a()), new org.andengine.c.a.a(1.0f,1f,0f)));
		activity.showInterstitial();

	}

	/**
	 * Order matters: level completion is checked before moves, so a board with no moves still
	 * wins. The win saves the next level (capped at 20) and the score, then sweeps out (state 11).
	 * No moves shows the dialog and drops the jewels out (state 10).
	 */
	private void checkLevelEnd() {
		if (allFragmentsCollected()) {
			if (firstJewel != null) {

				if ((firstJewel.getType() == 20 || firstJewel.getType() == 17)
						|| firstJewel.getType() == 15)
					resetJewel(firstJewel);
				else
					firstJewel.f(0);
				firstJewel = null;
			}
			levelCompleteDialog.t();
			levelCompleteDialog
					.a(new org.andengine.c.a.f(
							new org.andengine.c.a.h(
									1.5f, 0f, 360f), 0,
							new LevelCompleteEnd(this)));
			levelCompleteDialog.c(true);
			sweepColumn = 0;
			sweepTimer = sweepDelay;

			if (activity.currentLevel < 20) {

				activity.currentLevel++;

				
				SharedPreferences.Editor ed = activity.getSharedPreferences(
						"data", Context.MODE_APPEND).edit();
				ed.putInt("currLevel", activity.currentLevel);
				ed.putInt("score", score);
				ed.commit();
			}
			state = 11;
		} else if (hasMovesLeft()) {
			state = 3;
		} else {
			if (firstJewel != null) {
				if ((firstJewel.getType() == 20 || firstJewel.getType() == 17)
						|| firstJewel.getType() == 15)
					resetJewel(firstJewel);
				else
					firstJewel.f(0);
				firstJewel = null;
			}
			noMovesDialog.t();
			noMovesDialog
					.a(new org.andengine.c.a.f(
							new org.andengine.c.a.h(
									1.5f, 0f, 360f), 0,
							new NoMovesEnd(this)));
			noMovesDialog.c(true);
			dropRow = 0;
			dropTimer = dropDelay;
			state = 10;
		}
	}

	/**
	 * True when no jewel with type 20 remains on the board.
	 */
	private boolean allFragmentsCollected() {
		boolean allCollected = true;
		for (int i = 0; i < jewels[0].length; i++) {
			for (int j = 0; j < jewels.length; j++) {
				if (jewels[j][i] != null
						&& jewels[j][i].getType() == 20) {
					allCollected = false;
					break;
				}
			}
		}
		return allCollected;
	}

	/**
	 * A charged timer (icon state above 0) counts as a move even when no swap would match.
	 */
	private boolean hasMovesLeft() {
		boolean hasMoves = true;
		if (timerIcon.getState() > 0) {
			hasMoves = true;
		} else {
			hasMoves = false;
			for (int j = 0; j < cellPositions.length; j++) {
				for (int i = 0; i < cellPositions[j].length; i++) {
					if (hasValidSwap(j, i)) {
						hasMoves = true;
						break;
					}
				}
				if (hasMoves)
					break;
			}
		}
		return hasMoves;

	}

	/**
	 * Parks the board and hands a 1f-delayed RestartTask to the scene.
	 */
	private void scheduleRestart() {
		state = -1;
		scene.a(new org.andengine.b.b.b.b(1f, new RestartTask(
				this)));
	}

	/**
	 * Tests only the right and lower neighbours. Scanning every cell therefore covers each
	 * adjacent pair once. It swaps the jewelTypes entries, looks for any run of 3 through either
	 * cell, and swaps them back before returning, so jewelTypes and jewels are unchanged. It
	 * overwrites the shared run lists.
	 */
	private boolean hasValidSwap(int i, int j) {
		boolean hasSwap = false;

		if (jewels[i][j] == null || coverLevels[i][j] > 0) {
			return hasSwap;
		}

		if (j + 1 < cellPositions[0].length && jewelTypes[i][j + 1] > 0
				&& coverLevels[i][j + 1] == 0) {
			int t = jewelTypes[i][j];
			jewelTypes[i][j] = jewelTypes[i][j + 1];
			jewelTypes[i][j + 1] = t;

			findHorizontalRun(i, j, true);
			hasSwap = horizontalMatch.size() >= 3;

			if (!hasSwap) {
				findVerticalRun(i, j, true);
				hasSwap = verticalMatch.size() >= 3;
			}
			if (!hasSwap) {
				findHorizontalRun(i, j + 1, true);
				hasSwap = horizontalMatch.size() >= 3;
			}
			if (!hasSwap) {
				findVerticalRun(i, j + 1, true);
				hasSwap = verticalMatch.size() >= 3;
			}
			t = jewelTypes[i][j];
			jewelTypes[i][j] = jewelTypes[i][j + 1];
			jewelTypes[i][j + 1] = t;

			if (hasSwap) {

				return hasSwap;
			}
		}
		if (i + 1 < cellPositions.length && jewelTypes[i + 1][j] > 0
				&& coverLevels[i + 1][j] == 0) {
			int t = jewelTypes[i][j];
			jewelTypes[i][j] = jewelTypes[i + 1][j];
			jewelTypes[i + 1][j] = t;

			findHorizontalRun(i, j, true);
			hasSwap = horizontalMatch.size() >= 3;

			if (!hasSwap) {
				findVerticalRun(i, j, true);
				hasSwap = verticalMatch.size() >= 3;
			}
			if (!hasSwap) {
				findHorizontalRun(i + 1, j, true);
				hasSwap = horizontalMatch.size() >= 3;
			}
			if (!hasSwap) {
				findVerticalRun(i + 1, j, true);
				hasSwap = verticalMatch.size() >= 3;
			}
			t = jewelTypes[i][j];
			jewelTypes[i][j] = jewelTypes[i + 1][j];
			jewelTypes[i + 1][j] = t;

			if (hasSwap) {

				return hasSwap;
			}
		}

		return hasSwap;
	}

}
