package com.melravan.jewelscareer;

class HideViewThread extends Thread {
    final  MainActivity activity;

    HideViewThread(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        // Changes only loadingView's visibility and touches nothing else on the activity.
        this.activity.loadingView.setVisibility(8);
    }
}
