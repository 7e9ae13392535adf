/*
 * Shows a ChoiceDialog in the customdialog style and wires its continue, new-game and close
 * buttons. Each listener receives this runnable, for the activity, and the same dialog instance,
 * which it dismisses.
 */
package com.melravan.jewelscareer;

import android.widget.Button;

class ShowChoiceDialogRunnable implements Runnable {
    final MainActivity activity;

    ShowChoiceDialogRunnable(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        ChoiceDialog choiceDialog = new ChoiceDialog(this.activity,R.style.customdialog);
        // The buttons are looked up only after show(), so the dialog has already been created when
        // findViewById runs.
        choiceDialog.show();
        Button contButton=(Button) choiceDialog.findViewById(R.id.contbutton);
        Button newButton=(Button) choiceDialog.findViewById(R.id.newbutton);
        contButton.setOnClickListener(new ContinueClickListener(this,choiceDialog));
        newButton.setOnClickListener(new NewGameClickListener(this,choiceDialog));
        ((Button) choiceDialog.findViewById(R.id.cloiceclosebutton)).setOnClickListener(new ChoiceCloseClickListener(this,choiceDialog));
    }
}
