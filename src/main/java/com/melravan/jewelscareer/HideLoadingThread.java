/*
 * A Thread whose run finds the loadingImage view in the given activity and sets it to GONE,
 * removing it from layout.
 */
package com.melravan.jewelscareer;

import android.view.View;
import android.widget.ImageView;

class HideLoadingThread extends Thread {
	final JewelsCareerActivity activity;
	HideLoadingThread(JewelsCareerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		ImageView imageView = (ImageView) activity.findViewById(R.id.loadingImage);
		imageView.setVisibility(View.GONE);
	}
}
