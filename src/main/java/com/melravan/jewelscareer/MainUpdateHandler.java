package com.melravan.jewelscareer;

class MainUpdateHandler implements org.andengine.b.b.c {
    final MainActivity activity;

    MainUpdateHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(float secondsElapsed) {
        // The loaded flag makes the help dialog appear only on the first tick.
        if (!this.activity.loaded) {
            this.activity.loaded = true;
            this.activity.showHelpDialog();
        }
    }

    @Override
    public void d_() {
    }
}
