/*
 * A themed dialog bound to the MainActivity. On creation it reads the saved "rankscore" string
 * from the "data" preferences and fills the ranklist with one plain row per space-separated entry.
 */
package com.melravan.jewelscareer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the ranking saved at game over ("rankscore", highest first); the list is empty when none
 * is saved.
 */
public class CloseDialog extends Dialog {
	public MainActivity theActivity;
	public CloseDialog(MainActivity activity, int theme) {
		super(activity, theme);
		this.theActivity = activity;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rankdialog);
		String saved = theActivity.getSharedPreferences("data", Context.MODE_APPEND).getString("rankscore", "");
		// An empty saved string gives an empty array, because "".split(" ") would return one empty
		// element and show a single blank row.
		String[] scores = saved.isEmpty() ? new String[0] : saved.split(" ");
		((ListView) findViewById(R.id.ranklist)).setAdapter(new ArrayAdapter<String>(theActivity, android.R.layout.simple_list_item_1, scores));
	}
}
