package com.melravan.jewelscareer;

class GameStopRunnable implements Runnable {
    final JewelsCareerActivity activity;

    GameStopRunnable(JewelsCareerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Lets gameController.onExit run wherever this Runnable is posted.
        this.activity.gameController.onExit();
    }
}
