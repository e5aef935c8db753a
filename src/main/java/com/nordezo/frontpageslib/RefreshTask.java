/*
 * Holds no state beyond its activity; doInBackground runs off the main thread and onPostExecute
 * runs back on it, where views can be touched.
 */
package com.nordezo.frontpageslib;

import android.os.AsyncTask;
import android.widget.ListView;

import com.nordezo.sportsnewspapers.R;

import java.util.List;

/**
 * Downloads the front pages of the app's date in the background, then caches them in MyApp and
 * redraws the pages and the drawer.
 */
final class RefreshTask extends AsyncTask<String, Void, List<FrontpageItem>> {

	final HorizontalPagerActivity activity;

	RefreshTask(HorizontalPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final List<FrontpageItem> doInBackground(String... params) {
		MyApp app = (MyApp) activity.getApplicationContext();
		// Month and day are read when the task runs, so a date set just before execute is used;
		// the year is not passed.
		return new FrontpageParser(AppConfig.appType, app.month, app.dayOfMonth, AppConfig.username, AppConfig.password,
				AppConfig.XML_DATA_URL).loadFrontpages();
	}

	@Override
	protected final void onPostExecute(List<FrontpageItem> result) {
		MyApp app = (MyApp) activity.getApplicationContext();
		app.frontpages = result;
		// The adapter splits app.frontpages into activity.pageLists
		activity.pagerAdapter.notifyDataSetChanged();
		((ListView) activity.findViewById(R.id.left_drawer)).invalidateViews();
		HorizontalPagerActivity.loadAd(activity);
	}
}
