/*
 * Listener created by LevelSelectButtonSprite. Of its four callbacks only the one-argument a(...)
 * acts, starting JewelsCareerActivity with an explicit intent and no extras. Unlike
 * ContinueGameListener, it never reads or resets the saved progress first.
 */
package com.melravan.jewelscareer;

import android.content.Intent;

class LevelSelectListener implements org.andengine.c.e.b {
    final LevelSelectButtonSprite parent;

    LevelSelectListener(LevelSelectButtonSprite parent){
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
        Intent i = new Intent();
        i.setClass(this.parent.activity, JewelsCareerActivity.class);
        this.parent.activity.startActivity(i);
    }

    @Override
    public void b(org.andengine.c.e.a_2 pSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }
}
