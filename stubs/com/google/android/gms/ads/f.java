// Plain stand-in for the ad library's banner ad view: an empty view, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class f extends View {
	private String unitId;
	private e size;

	public f(Context context) {
		super(context);
	}

	public void setAdUnitId(String unitId) {
		// Never read here; the library's banner needs it to load.
		this.unitId = unitId;
	}

	public void setAdSize(e size) {
		this.size = size;
	}

	/** Load: nothing to fetch. */
	public void a(b_2 request) {
	}

	/** Destroy. */
	public void a() {
	}

	/** Pause. */
	public void b() {
	}

	/** Resume. */
	public void c() {
	}
}
