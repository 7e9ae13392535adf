/*
 * Acts on the activity's interstitialAd: a message with what 0 calls b only when a() returns true,
 * and any other what calls a with activity.adRequest.
 */
package com.melravan.jewelscareer;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final JewelsCareerActivity activity;
	
	UpdateHandler(JewelsCareerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 0) {
			if(activity.interstitialAd.a()) {
				activity.interstitialAd.b();
			}
		} else {
			activity.interstitialAd.a(activity.adRequest);
		}
	}
}
