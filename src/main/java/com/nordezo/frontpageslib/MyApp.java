/*
 * Application object holding state shared by the activities: the cached front page list, the date
 * to show and analytics trackers by id; Crashlytics starts in onCreate.
 */
package com.nordezo.frontpageslib;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class MyApp extends Application {

	List<FrontpageItem> frontpages;
	int year;
	int month;
	int dayOfMonth;
	HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();

	public MyApp() {
		TimeZone tz_GR = TimeZone.getTimeZone("GMT+2");
		Calendar cGR = Calendar.getInstance(tz_GR);

		// Same rule as HorizontalPagerActivity.onRestart: before 06:00 GMT+2 the previous day is
		// used.
		if (cGR.get(Calendar.HOUR_OF_DAY) < 6)
			cGR.add(Calendar.DAY_OF_YEAR, -1);
		year = cGR.get(Calendar.YEAR);
		month = cGR.get(Calendar.MONTH);
		dayOfMonth = cGR.get(Calendar.DAY_OF_MONTH);

	}

	/**
	 * Gets the {@link Tracker} for the given id, creating it on first use.
	 * @return tracker
	 */
	final synchronized Tracker getTracker(TrackerId trackerId) {
		// synchronized, so concurrent first calls for one id create only one tracker.
		if (!trackers.containsKey(trackerId)) {

			// Every TrackerId key gets a tracker for the same id, AppConfig.trackerIds[appType].
			Tracker t = GoogleAnalytics.getInstance(this).newTracker(AppConfig.trackerIds[AppConfig.appType]);
			trackers.put(trackerId, t);

		}
		return trackers.get(trackerId);
	}
	
	  @Override
	  public void onCreate() {
	    super.onCreate();

	    Crashlytics.start(this);
	  }
	}
