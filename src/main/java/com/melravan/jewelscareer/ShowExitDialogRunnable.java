/*
 * When run, creates an ExitDialog in the customdialog style and shows it; the first show()
 * triggers its onCreate setup.
 */
package com.melravan.jewelscareer;

class ShowExitDialogRunnable implements Runnable {
    final  MainActivity activity;

    ShowExitDialogRunnable(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {

        ExitDialog dialog = new ExitDialog(this.activity,R.style.customdialog);
        dialog.show();
    }
}
