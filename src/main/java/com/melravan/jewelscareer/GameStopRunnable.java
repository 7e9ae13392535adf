package com.melravan.jewelscareer;

class GameStopRunnable implements Runnable {
    final JewelsCareerActivity activity;

    GameStopRunnable(JewelsCareerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Lets gameController.resumeGame run wherever this Runnable is posted.
        this.activity.gameController.resumeGame();
    }
}
