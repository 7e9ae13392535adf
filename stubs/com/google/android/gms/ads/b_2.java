// Plain stand-in for the ad library's ad request: no network.
package com.google.android.gms.ads;

public class b_2 {
}
