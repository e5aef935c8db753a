package com.google.android.gms.ads;

/** Ad service stand-in: the listener that a banner tells of each load. */
public abstract class a {

	/** the ad loaded */
	public void a() {
	}

	/** the ad failed to load */
	public void a(int errorCode) {
	}
}
