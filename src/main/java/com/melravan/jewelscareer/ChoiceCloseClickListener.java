/*
 * Closes the choice dialog when its close button is clicked, then calls buttonSound.d() only if
 * the static effectOn flag is set and buttonSound is non-null.
 */
package com.melravan.jewelscareer;

import android.view.View;

class ChoiceCloseClickListener implements View.OnClickListener {
    final ShowChoiceDialogRunnable parent;
    private final ChoiceDialog choiceDialog;

    ChoiceCloseClickListener(ShowChoiceDialogRunnable parent,ChoiceDialog choiceDialog){
        this.parent=parent;
        this.choiceDialog=choiceDialog;
    }

    @Override
    public void onClick(View v) {
        this.choiceDialog.dismiss();
        if (MainActivity.effectOn && MainActivity.buttonSound != null) {
            MainActivity.buttonSound.d();
        }
    }
}
