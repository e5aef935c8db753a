package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Analytics service stand-in: a tracker that keeps and logs each hit instead of sending it. */
public final class Tracker {
	public final String trackingId;
	public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public final void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public final void send(Map<String, String> hit) {
		Map<String, String> kept = new HashMap<String, String>(hit);
		// The real tracker sends the screen name under the key "&cd" and keeps nothing.
		kept.put("screen", screenName);
		sent.add(kept);
		Log.i("analytics", trackingId + " " + kept);
	}
}
