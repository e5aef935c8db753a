package com.google.android.gms.analytics;

import android.content.Context;

/** Analytics service stand-in: hands out trackers that keep and log what they are sent. */
public final class GoogleAnalytics {

	public static GoogleAnalytics getInstance(Context context) {
		// A new object on each call, unlike the real one, which is a singleton.
		return new GoogleAnalytics();
	}

	public final Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
