package com.google.android.gms.ads.doubleclick;

/** Ad service stand-in: the ad request builder. */
public final class c {

	/** build */
	public final b a() {
		return new b();
	}
}
