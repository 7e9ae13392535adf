// Plain stand-in for the ad library's interstitial ad: shows nothing, no network.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
	private String unitId;
	private boolean loaded;

	public g(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String unitId) {
		this.unitId = unitId;
	}

	/** Load: marks it loaded. */
	public void a(b_2 request) {
		// Loaded at once here; the library's interstitial loads asynchronously.
		loaded = true;
	}

	/** Is loaded. */
	public boolean a() {
		return loaded;
	}

	/** Show: shows nothing; it must be loaded again. */
	public void b() {
		loaded = false;
	}
}
