package com.melravan.jewelscareer;

class ShowLevelRunnable implements Runnable {
    final VibrateTouchListener parent;

    ShowLevelRunnable(VibrateTouchListener parent){
        this.parent=parent;
    }

    @Override
    public void run() {
        // Reaches the activity through the listener and sprite to call retryLevel.
        this.parent.parent.activity.gameController.retryLevel();
    }
}
