package com.nordezo.frontpageslib;

import android.app.Application;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class MyApp extends Application {

	List<FrontpageItem> categories;
	int year;
	int month;
	int dayOfMonth;
	HashMap<TrackerId, com.google.android.gms.analytics.f> trackers = new HashMap<TrackerId, com.google.android.gms.analytics.f>();

	public MyApp() {
		// Sets the initial date with the same 06:00 GMT+2 cutoff as
		// HorizontalPagerActivity.onRestart.
		TimeZone tz_GR = TimeZone.getTimeZone("GMT+2");
		Calendar cGR = Calendar.getInstance(tz_GR);

		if (cGR.get(Calendar.HOUR_OF_DAY) < 6)
			cGR.add(Calendar.DAY_OF_YEAR, -1);
		year = cGR.get(Calendar.YEAR);
		month = cGR.get(Calendar.MONTH);
		dayOfMonth = cGR.get(Calendar.DAY_OF_MONTH);

	}

	/**
	 * Gets the {@link com.google.android.gms.analytics.f} for the given id, creating it on first use.
	 * @return tracker
	 */
	final synchronized com.google.android.gms.analytics.f getTracker(TrackerId trackerId) {
		// All ids use trackerIds[appType] as it stands on first request; later appType changes do
		// not affect cached trackers.
		if (!trackers.containsKey(trackerId)) {

			com.google.android.gms.analytics.f t = com.google.android.gms.analytics.a_2.a(this).a(AppConfig.trackerIds[AppConfig.appType]);
			trackers.put(trackerId, t);

		}
		return trackers.get(trackerId);
	}
	
	  @Override
	  public void onCreate() {
	    super.onCreate();

	    com.c.a.d.a(this);
	  }
	}
