/*
 * Builds the start menu: it sizes the camera from the display's aspect ratio, then loads the saved
 * sound flags, the hour-based music and the textures. It then fills a scene with three child
 * entities holding the background, the menu buttons and the decorations. The button and toggle
 * sprite classes are each handed this activity, whose show methods post dialog runnables to the UI
 * thread. The public static music and effect flags, currentMusic and the screen size are state
 * shared beyond this class. A banner ad is built only when screenHeight is 720, so every later
 * adView call first checks for null.
 */
package com.melravan.jewelscareer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.game.common.BlankTexture;
import com.game.common.TapSprite;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.melravan.jewelscareer.sprites.RandomAnimatedSprite;

import java.io.IOException;
import java.util.Calendar;

import org.andengine.c.c_2;

public class MainActivity extends org.andengine.d.a.g {

    /**
     * Both flags are read from the "data" preferences in loadAudio, defaulting to true, and also
     * pick the on or off toggle images in loadTextures.
     */
    public static boolean musicOn;
    public static boolean effectOn;

    /**
     * Set to one of backgroundMusic, picked by timeOfDay; it stays null if audio loading throws
     * before that assignment.
     */
    public static org.andengine.a.b.a_2 currentMusic;
    public static org.andengine.a.b.a_2[] backgroundMusic;

    public static org.andengine.a.c.a_2 buttonSound;

    /**
     * Defaults of 720 by 480; chooseScreenSize may replace the width with 800 or 854 while the
     * height stays 480.
     */
    public static int screenWidth = 720;
    public static int screenHeight = 480;

    /**
     * Index 0 to 3 into backgroundMusic, produced by currentTimeOfDay.
     */
    public static int timeOfDay = 0;

    private org.andengine.c.c.e scene;
    /**
     * Kept as a field, unlike the other buttons, because l updates it; it is assigned only in
     * layoutMenuButtons.
     */
    private TapSprite continueButton;
    private org.andengine.c.a.g scrollModifier;

    ImageView loadingView;

    /**
     * Null unless onCreate built the banner.
     */
    private com.google.android.gms.ads.f adView;

    public org.andengine.opengl.c.c.d backgroundTexture;

    public org.andengine.opengl.c.c.f startTexture;
    public org.andengine.opengl.c.c.f helpTexture;
    public org.andengine.opengl.c.c.f moreTexture;
    public org.andengine.opengl.c.c.f continueTexture;
    public org.andengine.opengl.c.c.f rankTexture;

    public org.andengine.opengl.c.c.d buttonBgTexture;

    public org.andengine.opengl.c.c.d optionBgTexture;

    public org.andengine.opengl.c.c.d titleTexture;

    public org.andengine.opengl.c.c.d decoTexture;

    public org.andengine.opengl.c.c.f decoEyeTexture;

    public org.andengine.opengl.c.c.f shareTexture;

    /**
     * 64 by 64 blank textures that each receive one toggle image at 0, 0, chosen by the current
     * flag when textures load.
     */
    public BlankTexture musicTexture;
    public org.andengine.opengl.c.c.d musicToggleTexture;

    public BlankTexture effectTexture;
    public org.andengine.opengl.c.c.d effectToggleTexture;

    private org.andengine.b.a.a_2 camera;
    private org.andengine.opengl.c.a.a.c textureAtlas;

    boolean loaded = false;

    /**
     * Every sprite here goes under scene.e(2). The title, eye and buttons take coordinates
     * computed from p(), q() and b_() of sprites created before them, so each reference sprite has
     * to exist first.
     */
    private void layoutDecorations() {
        org.andengine.c.e.e optionBackground = new org.andengine.c.e.e(0, 0, optionBgTexture, this.u());
        scene.e(2).b(optionBackground);

        optionBackground.b(0, 0);

        org.andengine.c.e.e title = new org.andengine.c.e.e(0, 0, titleTexture, this.u());
        scene.e(2).b(title);

        title.b(optionBackground.p() + optionBackground.b_(), optionBackground.q());

        org.andengine.c.e.e deco = new org.andengine.c.e.e(0, 0, decoTexture, this.u());
        scene.e(2).b(deco);

        // With screenWidth 854 this passes 824 minus deco.b_(), and with 720 it passes 690 minus
        // deco.b_(), so the value follows the chosen width.
        deco.b(MainActivity.screenWidth - deco.b_() - 30, 0);

        RandomAnimatedSprite decoEye = new RandomAnimatedSprite(0, 0, decoEyeTexture, this.u());
        scene.e(2).b(decoEye);

        decoEye.b(deco.p(), deco.q());

        org.andengine.c.e.e musicToggle = new MusicToggleSprite(this, 0, 610, musicToggleTexture, this
                .u());
        scene.e(2).b(musicToggle);
        scene.a((org.andengine.c.c.d) musicToggle);

        org.andengine.c.e.e effectToggle = new EffectToggleSprite(this, 390, 610, effectToggleTexture, this
                .u());
        scene.e(2).b(effectToggle);
        scene.a((org.andengine.c.c.d) effectToggle);

        TapSprite moreButton = new PlayButtonSprite(this, 165, 519, moreTexture, this.u());
        scene.e(2).b(moreButton);
        scene.a((org.andengine.c.c.d) moreButton);

        musicToggle.b(optionBackground.p() + 2, optionBackground.q() + 73);
        effectToggle.b(optionBackground.p() + 80, optionBackground.q() + 6);

        moreButton.b(optionBackground.p() + 12, optionBackground.q() + 8);

    }

    private void showExitDialog() {
        // runOnUiThread runs ShowExitDialogRunnable on the UI thread, where Android requires
        // dialog work to happen.
        this.runOnUiThread(new ShowExitDialogRunnable(this));
    }

    // Widens the camera for wide-aspect displays
    private void chooseScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Both ratios are tested so portrait and landscape metrics give the same result. 1920 by
        // 1080 gives about 1.78 and picks 854, while 1280 by 800 gives exactly 1.6 and picks 800.
        // 1024 by 768 gives 1.33 and keeps 720.
        if ((float) dm.widthPixels / dm.heightPixels >= 1.7f
                || (float) dm.heightPixels / dm.widthPixels >= 1.7f) {
            MainActivity.screenWidth = 854;
            MainActivity.screenHeight = 480;
        } else if ((float) dm.widthPixels / dm.heightPixels >= 1.6f
                || (float) dm.heightPixels / dm.widthPixels >= 1.6f) {
            MainActivity.screenWidth = 800;
            MainActivity.screenHeight = 480;
        }
    }

    private void loadTextures() {
        // All twelve regions below are loaded into this single 1024 by 1024 atlas, and a and then
        // f are called on it only after the last one.
        this.textureAtlas = new org.andengine.opengl.c.a.a.c(ac.h(),
                1024, 1024, org.andengine.opengl.c.f.b);

        org.andengine.opengl.c.a.a.b.a("gfx/");

        this.backgroundTexture = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "mainbg.tex");
        this.startTexture = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "start.tex", 2, 1);
        this.helpTexture = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "help.tex", 2, 1);
        this.moreTexture = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "more.tex", 2, 1);
        this.continueTexture = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "cont.tex", 1, 3);
        this.rankTexture = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "rank.tex", 2, 1);
        this.buttonBgTexture = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "buttonbg.tex");
        this.optionBgTexture = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "optionbg.tex");
        this.titleTexture = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "titleen.tex");
        this.decoTexture = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "deco.tex");
        this.decoEyeTexture = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "decoeye.tex", 1, 2);
        this.shareTexture = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "game/share.tex", 1, 2);

        try {
            // If a throws org.andengine.opengl.c.a.b.a.f, the trace is printed and f is still
            // called on the atlas.
            this.textureAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 1, 1));
        } catch (org.andengine.opengl.c.a.b.a.f e) {
            e.printStackTrace();
        }

        this.textureAtlas.f();

        this.musicTexture = new BlankTexture(this.v(), 64, 64, org.andengine.opengl.c.f.b);
        // musicOn must already be set, which is why the engine callback runs loadAudio before
        // loadTextures; on a fresh install the default true selects musicon.tex.
        this.musicToggleTexture = org.andengine.opengl.c.a.a.b.a(this.musicTexture, this, musicOn ? "musicon.tex" : "musicoff.tex", 0, 0);

        this.musicTexture.f();

        this.effectTexture = new BlankTexture(this.v(), 64, 64, org.andengine.opengl.c.f.b);
        this.effectToggleTexture = org.andengine.opengl.c.a.a.b.a(this.effectTexture, this, effectOn ? "effecton.tex" : "effectoff.tex", 0, 0);

        this.effectTexture.f();

    }

    private int currentTimeOfDay() {
        Calendar calendar = Calendar.getInstance();
        final int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        // Hours 0 to 8 give 0, 9 to 12 give 1, 13 to 17 give 2, and 18 to 23 give 3. At 14:30 the
        // hour is 14 and the result is 2, so back2.ogg becomes currentMusic.
        if (currentHour < 9) {
            return 0;
        } else if (currentHour < 13) {
            return 1;
        } else if (currentHour < 18) {
            return 2;
        } else {
            return 3;
        }
    }

    private void loadAudio() {

        // Same "data" file that l reads currLevel from.
        SharedPreferences pref = getSharedPreferences("data", MODE_APPEND);

        effectOn = pref.getBoolean("effect", true);
        musicOn = pref.getBoolean("music", true);

        timeOfDay = currentTimeOfDay();

        // If loading fails, the trace is printed and currentMusic or buttonSound may stay null.
        // That is why l, m, the scene hook and the music toggle check currentMusic for null, and
        // the buttons check buttonSound.
        try {
            org.andengine.a.b.b.a("audio/");
            // Four tracks, one per currentTimeOfDay result, so backgroundMusic[timeOfDay] is
            // always in range when loading succeeds.
            backgroundMusic = new org.andengine.a.b.a_2[4];
            for (int i = 0; i < backgroundMusic.length; i++) {
                backgroundMusic[i] = org.andengine.a.b.b.a(ac.j(), this,
                        "back" + i + ".ogg");
                backgroundMusic[i].a(true);
            }
            currentMusic = backgroundMusic[timeOfDay];

            org.andengine.a.c.b.a("audio/");
            buttonSound = org.andengine.a.c.b.a(w(),
                    this, "button.ogg");

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final void showOptionsDialog() {
        // Posts ShowChoiceDialogRunnable through runOnUiThread so it runs on the UI thread.
        this.runOnUiThread(new ShowChoiceDialogRunnable(this));
    }

    private void layoutMenuButtons() {

        org.andengine.c.e.e optionBackground = new org.andengine.c.e.e(0, 0, buttonBgTexture, this.u());
        scene.e(1).b(optionBackground);
        // The first coordinate is half of screenWidth minus optionBackground.b_(); with 854 and
        // 400 that is 227.
        optionBackground.b((screenWidth - optionBackground.b_()) / 2, screenHeight -
                optionBackground.D());

        TapSprite startButton = new ContinueButtonSprite(this, 0, 0, startTexture,
                this.u());
        // Each button's first coordinate adds to optionBackground.p() half the difference of the
        // two b_() values, so 300 and 200 give p() plus 50. The start button also has 2
        // subtracted.
        startButton
                .b(optionBackground.p() - 2 + (optionBackground.b_() - startButton.b_()) / 2,
                        optionBackground.q() + 230);
        scene.e(1).b(startButton);
        scene.a((org.andengine.c.c.d) startButton);

        TapSprite helpButton = new NextButtonSprite(this, 248, 314, helpTexture,
                this.u());
        helpButton.b(optionBackground.p() + (optionBackground.b_() - helpButton.b_()) / 2,
                optionBackground.q() + 110);
        scene.e(1).b(helpButton);
        scene.a((org.andengine.c.c.d) helpButton);

        // Stored in the field so l can pass it a frame value later.
        continueButton = new LevelSelectButtonSprite(this, 248, 314, continueTexture,
                this.u());
        continueButton.b(optionBackground.p() + (optionBackground.b_() - continueButton.b_()) / 2,
                optionBackground.q() + 60);
        scene.e(1).b(continueButton);
        scene.a((org.andengine.c.c.d) continueButton);

        TapSprite rankButton = new OptionsButtonSprite(this, 165, 519, rankTexture, this
                .u());
        rankButton.b(optionBackground.p() + (optionBackground.b_() - rankButton.b_()) / 2,
                optionBackground.q() + 160);
        scene.e(1).b(rankButton);
        scene.a((org.andengine.c.c.d) rankButton);

        c_2 layer = scene.e(1);

        // Slide the menu layer in from below the screen
        scrollModifier = new org.andengine.c.a.g(1.0f, layer.p(), layer.p(), screenHeight,
                layer.q(), org.andengine.e.i.a.b.a());

        // This call comes after the modifier is built, so the modifier's layer.p() and layer.q()
        // arguments hold the values from before it.
        layer.b(0, screenHeight);
        layer.a(scrollModifier.a());

        TapSprite shareButton = new ShareButtonSprite(this, 0, 0, shareTexture,
                this.u());
        // The second coordinate is screenHeight minus the button's D() minus 5; with 480 and a D()
        // of 64 that gives 411.
        shareButton.b(5, screenHeight - shareButton.D() - 5);
        shareButton.d(-90f);

        scene.e(1).b(shareButton);
        scene.a((org.andengine.c.c.d) shareButton);

    }

    final void showHelpDialog() {
        // Posts RankDialogTask to the UI thread.
        this.runOnUiThread(new RankDialogTask(this));
    }

    final void showRankDialog() {
        // Posts ShowCloseDialogRunnable to the UI thread.
        this.runOnUiThread(new ShowCloseDialogRunnable(this));
    }

    @Override
    public org.andengine.b.c.b a() {
        // chooseScreenSize runs first so the camera and every later layout read the adjusted
        // screenWidth.
        chooseScreenSize();

        this.camera = new org.andengine.b.a.a_2(0, 0, screenWidth, screenHeight);
        org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true,
                org.andengine.b.c.e.LANDSCAPE_FIXED, new org.andengine.b.c.a.b(), this.camera);

        engineOptions.d().a(true).b(true);

        return engineOptions;
    }

    @Override
    public void a(org.andengine.c.c.e pTargetScene, org.andengine.d.d callback) {
        // callback.a() runs before the music check, whether or not music then plays.
        callback.a();

        // Music is started only when the saved flag is on and loading produced a track.
        if (musicOn && currentMusic != null) {
            currentMusic.d();
        }
    }

    @Override
    public void a(org.andengine.d.b callback) {
        // Audio loads first: it sets musicOn and effectOn, which loadTextures reads to choose the
        // toggle images.
        this.loadAudio();
        this.loadTextures();
        callback.a();
    }

    @Override
    public void a(org.andengine.d.c callback) {
        this.scene = new org.andengine.c.c.e();

        // Three child entities are added first because this method and the two layout methods call
        // scene.e with 0, 1 and 2.
        for (int i = 0; i < 3; i++) {
            scene.b(new org.andengine.c.a_2());
        }

        scene.a(false);

        // The background sprite is built with screenWidth and screenHeight, the same values the
        // camera in a() used.
        scene.e(0).b(
                new org.andengine.c.e.e(0, 0, screenWidth, screenHeight, backgroundTexture, this.u()));

        // layoutMenuButtons is the only place continueButton is assigned, and l dereferences it
        // without a null check.
        this.layoutMenuButtons();
        this.layoutDecorations();

        scene.a(new MainUpdateHandler(this));
        scene.b(true);

        // The scene is handed back only after all entities and the MainUpdateHandler are attached.
        callback.a(scene);
    }

    @Override
    protected int b() {
        return R.layout.main;
    }

    @Override
    protected int c() {
        // Looked up by id in the layout that b returns.
        this.loadingView = (ImageView) this.findViewById(R.id.loadingImage);
        return R.id.main_surface;
    }

    public void hideLoadingImage() {
        this.runOnUiThread(new HideViewThread(this));
    }

    public void openMarketPage() {
        // The search query depends on whether org.andengine.e.h.a.a(0, 1) returns 0, choosing
        // between two capitalisations of the publisher name.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + (org.andengine.e.h.a.a(0, 1) == 0 ? "exampleDev" : "ExampleDev"))));
    }

    @Override
    public void l() {
        super.l();

        SharedPreferences pref = getSharedPreferences("data", MODE_APPEND);
        // A missing key counts as level 1, so a first launch passes 2 to continueButton.g and any
        // other stored level passes 0.
        final int currLevel = pref.getInt("currLevel", 1);

        if (currLevel == 1) {
            continueButton.g(2);
        } else {
            continueButton.g(0);
        }

        // The i() checks mean l calls d only when i() is false and m calls e only when it is true,
        // so repeated calls do not repeat d or e.
        if (musicOn && currentMusic != null && !currentMusic.i()) {
            currentMusic.d();
        }
    }

    @Override
    public void m() {
        super.m();

        if (musicOn && currentMusic != null && currentMusic.i()) {
            currentMusic.e();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The banner is created only when the static screenHeight equals 720; otherwise adView
        // stays null.
        if (MainActivity.screenHeight == 720) {
            this.adView = new com.google.android.gms.ads.f(this);
            adView.setAdUnitId("YOUR_AD_UNIT_ID");
            adView.setAdSize(com.google.android.gms.ads.e.a);

            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                    android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

            adParams.topMargin = 0;
            adParams.gravity = Gravity.RIGHT | Gravity.TOP;
            this.addContentView(adView, adParams);

            b_2 adRequest = new d_2().a();
            adView.a(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is null when no banner was built, so each ad call in these lifecycle methods is
        // guarded.
        if (this.adView != null) {
            adView.a();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key press, so it opens the exit dialog instead of
        // reaching the superclass; other keys still go there.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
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
