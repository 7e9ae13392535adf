/*
 * A list adapter driven entirely by the exit dialog's offerIndices: the count, the items and the
 * row views all read that array, so it must be filled before the list asks for rows. Each entry is
 * an index into GameInfo's parallel arrays drawableIds, titles and descriptions, and that index
 * picks the icon, title and description of a row.
 */
package com.melravan.jewelscareer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.common.GameInfo;

/**
 * One row per offered game of the exit dialog: icon, title and description from GameInfo.
 */
class OfferListAdapter extends BaseAdapter {
	final ExitDialog dialog;
	private final MainActivity activity;
	private final int layout;
	OfferListAdapter(ExitDialog dialog, MainActivity activity, int layout) {
		this.dialog = dialog;
		this.activity = activity;
		this.layout = layout;
	}
	@Override
	public int getCount() {
		return dialog.offerIndices.length;
	}
	@Override
	public Object getItem(int position) {
		// This returns the GameInfo index, boxed, not the row position; getItemId below returns
		// the position.
		return dialog.offerIndices[position];
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is passed in. Otherwise the layout is inflated with
		// attachToRoot false, so the ListView attaches the row itself.
		View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(layout, parent, false);
		int k = dialog.offerIndices[position];
		((ImageView) view.findViewById(R.id.item_icon)).setImageResource(GameInfo.drawableIds[k]);
		((TextView) view.findViewById(R.id.item_title)).setText(GameInfo.titles[k]);
		((TextView) view.findViewById(R.id.item_desc)).setText(GameInfo.descriptions[k]);
		return view;
	}
}
