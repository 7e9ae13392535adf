package com.melravan.jewelscareer;

class MainUpdateHandler implements org.andengine.b.b.c {
    final MainActivity activity;

    MainUpdateHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(float secondsElapsed) {
        // The loaded flag hides the loading image on the first tick only.
        if (!this.activity.loaded) {
            this.activity.loaded = true;
            this.activity.hideLoadingImage();
        }
    }

    @Override
    public void d_() {
    }
}
