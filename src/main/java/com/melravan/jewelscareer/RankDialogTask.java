/*
 * A Runnable that keeps the MainActivity. Each run builds a new HelpDialog with the customdialog
 * style and shows it.
 */
package com.melravan.jewelscareer;

/**
 * Shows the how-to-play dialog; posted to the UI thread by showHelpDialog.
 */
class RankDialogTask implements Runnable {
	final MainActivity activity;
	RankDialogTask(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		new HelpDialog(this.activity, R.style.customdialog).show();
	}
}
