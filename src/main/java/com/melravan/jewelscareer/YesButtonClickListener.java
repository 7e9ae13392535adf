/*
 * A click handler for the exit dialog. It uses the guarded button sound, then dismisses the dialog
 * before finishing its activity, so the dialog is not left attached to an activity that is
 * finishing.
 */
package com.melravan.jewelscareer;

import android.view.View;

class YesButtonClickListener implements View.OnClickListener {
	final ExitDialog dialog;
	YesButtonClickListener(ExitDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		if (MainActivity.effectOn && MainActivity.buttonSound != null) {
			MainActivity.buttonSound.d();
		}
		// Leaves the game.
		this.dialog.dismiss();
		this.dialog.activity.finish();
	}
}
