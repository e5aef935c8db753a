package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Analytics service stand-in: a tracker that keeps and logs each hit instead of sending it. */
public final class f {
	public final String trackingId;
	public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();
	private String screenName;

	f(String trackingId) {
		this.trackingId = trackingId;
	}

	/** setScreenName */
	public final void a(String screenName) {
		this.screenName = screenName;
	}

	/** send */
	public final void a(Map<String, String> hit) {
		Map<String, String> kept = new HashMap<String, String>(hit);
		kept.put("screen", screenName);
		sent.add(kept);
		Log.i("analytics", trackingId + " " + kept);
	}
}
