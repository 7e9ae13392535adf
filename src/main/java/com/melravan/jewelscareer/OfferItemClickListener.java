/*
 * An item-click handler for the offers list. It starts an ACTION_VIEW intent built from the chosen
 * game's package name.
 */
package com.melravan.jewelscareer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.game.common.GameInfo;

/**
 * Opens the store page of the offered game that was clicked.
 */
class OfferItemClickListener implements AdapterView.OnItemClickListener {
	final ExitDialog dialog;
	OfferItemClickListener(ExitDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position goes through offerIndices to an index into GameInfo, so rows need not
		// follow GameInfo's order. For example, position 0 with offerIndices {3, 1} opens
		// packageNames[3].
		int k = dialog.offerIndices[position];
		dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GameInfo.packageNames[k])));
	}
}
