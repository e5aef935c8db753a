package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

/** Crash reporting stand-in: only notes that it was started; no report is sent. */
public final class Crashlytics {

	public static void start(Context context) {
		Log.i("crashes", "crash reporting started for " + context.getPackageName());
	}
}
