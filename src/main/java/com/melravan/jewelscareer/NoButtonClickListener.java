/*
 * A click handler for the exit dialog. It uses the same guard on effectOn and a non-null
 * buttonSound, then only dismisses the dialog and leaves the activity running.
 */
package com.melravan.jewelscareer;

import android.view.View;

class NoButtonClickListener implements View.OnClickListener {
	final ExitDialog dialog;
	NoButtonClickListener(ExitDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		if (MainActivity.effectOn && MainActivity.buttonSound != null) {
			MainActivity.buttonSound.d();
		}
		this.dialog.dismiss();
	}
}
