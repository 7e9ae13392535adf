package com.melravan.jewelscareer;

import android.content.Intent;
import android.view.View;

/**
 * Handles the choice dialog's continue button: it calls buttonSound.d() when effectOn is set and
 * buttonSound is non-null, starts JewelsCareerActivity with an explicit intent that carries no
 * extras, and dismisses the dialog only after that launch request.
 */
class ContinueClickListener implements View.OnClickListener {
    final ShowChoiceDialogRunnable parent;
    private final ChoiceDialog choiceDialog;

    ContinueClickListener(ShowChoiceDialogRunnable parent,ChoiceDialog choiceDialog){
        this.parent=parent;
        this.choiceDialog=choiceDialog;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.effectOn && MainActivity.buttonSound != null) {
            MainActivity.buttonSound.d();
        }
        Intent i = new Intent();
        i.setClass(this.parent.activity, JewelsCareerActivity.class);
        this.parent.activity.startActivity(i);
        this.choiceDialog.dismiss();
    }
}
