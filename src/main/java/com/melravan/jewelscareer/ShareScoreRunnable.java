/*
 * Shares the player's current score as plain text through a chooser. It reaches
 * JewelsCareerActivity through its VibrateSoundTouchListener and that listener's sprite. It reads
 * scoreText.getValue() when run, not when created, and places the value in the message before the
 * store link.
 */
package com.melravan.jewelscareer;

import android.content.Intent;

class ShareScoreRunnable implements Runnable {
    final VibrateSoundTouchListener parent;

    ShareScoreRunnable(VibrateSoundTouchListener parent){
        this.parent=parent;
    }

    @Override
    public void run() {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        shareIntent.putExtra("android.intent.extra.TITLE", "Share Via");
        shareIntent.putExtra("android.intent.extra.SUBJECT", "Try to beat me");
        shareIntent.putExtra("android.intent.extra.TEXT", "I get a very high score with " + this.parent.parent.activity.scoreText.getValue() + " ponits.Try to beat me! \nhttps://play.google.com/store/apps/details?id=com.melravan.jewelscareer");
        this.parent.parent.activity.startActivity(Intent.createChooser(shareIntent, this.parent.parent.activity.getTitle()));
    }
}
