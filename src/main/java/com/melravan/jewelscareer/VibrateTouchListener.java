package com.melravan.jewelscareer;

class VibrateTouchListener implements org.andengine.c.e.b {
    final  VibrateTouchSprite parent;

    VibrateTouchListener(VibrateTouchSprite parent){
        this.parent=parent;
    }

    @Override
    public void a(org.andengine.c.e.a_2 pModifier, int pVibrationIndex) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pModifier, int pVibrationIndex, int pVibrationCount) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 pModifier) {
        // Only this callback acts. It hands a ShowLevelRunnable to the activity's a() rather than
        // calling gameController directly.
        this.parent.activity.a(new ShowLevelRunnable(this));
    }

    @Override
    public void b(org.andengine.c.e.a_2 pModifier, int pVibrationIndex, int pVibrationCount) {
    }
}
