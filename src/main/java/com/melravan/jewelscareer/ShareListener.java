/*
 * Listener created by ShareButtonSprite; only its one-argument a(...) acts. It builds an
 * ACTION_SEND intent of type text/plain with a title, a subject and an invitation text that ends
 * in the game's store link. It starts the intent through a chooser titled with the activity's own
 * title, so the user picks the target app each time.
 */
package com.melravan.jewelscareer;

import android.content.Intent;

class ShareListener implements org.andengine.c.e.b {
    final ShareButtonSprite parent;

    ShareListener(ShareButtonSprite parent){
        this.parent=parent;
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite, int pInitialLoopCount) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite, int pOldFrameIndex, int pNewFrameIndex) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pSprite) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        shareIntent.putExtra("android.intent.extra.TITLE", "Share Via");
        shareIntent.putExtra("android.intent.extra.SUBJECT", "Play With Me");
        shareIntent.putExtra("android.intent.extra.TEXT", "I find a great awesome game\uff1aJewels Career.Come play with me.\nhttps://play.google.com/store/apps/details?id=com.melravan.jewelscareer");
        this.parent.activity.startActivity(Intent.createChooser(shareIntent, this.parent.activity.getTitle()));
    }

    @Override
    public void b(org.andengine.c.e.a_2 pSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }
}
