package com.google.android.gms.ads;

/** Ad service stand-in: the listener that a banner tells of each load. */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
