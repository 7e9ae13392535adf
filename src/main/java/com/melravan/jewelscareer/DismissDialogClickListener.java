/*
 * Click handler for the close dialog's close button: it dismisses the dialog, then calls
 * buttonSound.d() if effectOn is set and buttonSound is non-null.
 */
package com.melravan.jewelscareer;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ShowCloseDialogRunnable parent;
    private final CloseDialog dialog;

    DismissDialogClickListener(ShowCloseDialogRunnable parent,CloseDialog dialog){
        this.parent=parent;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (MainActivity.effectOn && MainActivity.buttonSound != null) {
            MainActivity.buttonSound.d();
        }
    }
}
