package com.c.a;

import android.content.Context;
import android.util.Log;

/** Crash reporting stand-in: only notes that it was started; no report is sent. */
public final class d {

	/** start */
	public static void a(Context context) {
		Log.i("crashes", "crash reporting started for " + context.getPackageName());
	}
}
