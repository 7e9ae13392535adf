// Plain stand-in for the ad library's ad size.
package com.google.android.gms.ads;

public class e {
	/** Banner. */
	public static final e a = new e();
}
