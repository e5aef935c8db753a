package com.google.android.gms.analytics;

import android.content.Context;

/** Analytics service stand-in: hands out trackers that keep and log what they are sent. */
public final class a_2 {

	/** getInstance */
	public static a_2 a(Context context) {
		return new a_2();
	}

	/** newTracker */
	public final f a(String trackingId) {
		return new f(trackingId);
	}
}
