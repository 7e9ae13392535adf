/*
 * Starts a new game from the choice dialog. After buttonSound.d() when effects are on, it sets
 * currLevel to 1 and score to 0 in the "data" preferences whatever they held, launches
 * JewelsCareerActivity and dismisses the dialog.
 */
package com.melravan.jewelscareer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class NewGameClickListener implements View.OnClickListener {
    final ShowChoiceDialogRunnable parent;
    private final ChoiceDialog choiceDialog;

    NewGameClickListener(ShowChoiceDialogRunnable parent,ChoiceDialog choiceDialog){
        this.parent=parent;
        this.choiceDialog=choiceDialog;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.effectOn && MainActivity.buttonSound != null) {
            MainActivity.buttonSound.d();
        }
        SharedPreferences preferences = this.parent.activity.getSharedPreferences("data", Context.MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("currLevel", 1);
        editor.putInt("score", 0);
        // commit() writes synchronously, so the reset is already stored when the game screen is
        // started on the next lines.
        editor.commit();
        Intent i = new Intent();
        i.setClass(this.parent.activity, JewelsCareerActivity.class);
        this.parent.activity.startActivity(i);
        this.choiceDialog.dismiss();
    }
}
