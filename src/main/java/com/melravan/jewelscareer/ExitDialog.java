/*
 * Builds the exit dialog. onCreate sets the exit_dialog layout and wires the yes, more and no
 * buttons to their listeners. It then draws two different indices from 0 to GameInfo.gameCount - 1
 * into the public offerIndices, and only then fills the offer list through OfferListAdapter and
 * OfferItemClickListener.
 */
package com.melravan.jewelscareer;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.game.common.GameInfo;

import org.andengine.e.h.a;

public class ExitDialog extends Dialog {
    public MainActivity activity;
    public int[] offerIndices;

    public ExitDialog(MainActivity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

    private void setupButtons() {
        ((Button) findViewById(R.id.id_btn_yes)).setOnClickListener(new YesButtonClickListener(this));
        ((Button) findViewById(R.id.id_btn_more)).setOnClickListener(new MoreButtonClickListener(this));
        ((Button) findViewById(R.id.id_btn_no)).setOnClickListener(new NoButtonClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupButtons, because findViewById returns null until it
        // is, and the cast buttons would then fail on setOnClickListener.
        setContentView(R.layout.exit_dialog);
        setupButtons();
        // two different random games to offer
        this.offerIndices = new int[2];
        this.offerIndices[0] = a.a(0, GameInfo.gameCount - 1);
        this.offerIndices[1] = a.a(0, GameInfo.gameCount - 1);
        // Redraws only the second index while it equals the first; for example, draws of 3 and 3
        // trigger another draw, and 3 then 5 ends the loop.
        while (this.offerIndices[1] == this.offerIndices[0]) {
            this.offerIndices[1] = a.a(0, GameInfo.gameCount - 1);
        }
        ListView listView = (ListView) findViewById(R.id.id_lv_offer);
        listView.setAdapter(new OfferListAdapter(this,activity,R.layout.list_item));
        listView.setOnItemClickListener(new OfferItemClickListener(this));
    }
}
