/*
 * A dialog that stores its MainActivity in a public field and sets R.layout.helpdialog as its
 * content in onCreate.
 */
package com.melravan.jewelscareer;

import android.app.Dialog;
import android.os.Bundle;

public class HelpDialog extends Dialog {

	public MainActivity theActivity;

	public HelpDialog(MainActivity activity, int theme) {

		super(activity, theme);
		this.theActivity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpdialog);

	}
}
