/*
 * Shows a CloseDialog in the customdialog style and, after show(), attaches a
 * DismissDialogClickListener holding that dialog to its close button.
 */
package com.melravan.jewelscareer;

import android.widget.Button;

class ShowCloseDialogRunnable implements Runnable {
    final MainActivity activity;

    ShowCloseDialogRunnable(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        final CloseDialog dialog = new CloseDialog(this.activity, R.style.customdialog);
        dialog.show();
        ((Button) dialog.findViewById(R.id.closebutton)).setOnClickListener(new DismissDialogClickListener(this,dialog));
    }
}
