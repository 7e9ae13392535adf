/*
 * When run, sets the activity's loadingView to GONE, which hides it and removes it from the
 * layout.
 */
package com.melravan.jewelscareer;

import android.view.View;

class HideViewThread extends Thread {
    final  MainActivity activity;

    HideViewThread(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
