/*
 * Runs the home-screen widget. On each start it reads the saved frontpage lists and cursor from
 * shared preferences, applies the action named in the intent's what extra, and saves the new
 * cursor. It then either hands off to WidgetUpdateTask when a network is present or draws the
 * widget from cached data. The four lists are stored as JSON under category0 to category3 and
 * parsed with Gson. updateWidgets loads the current item's thumbnail through Picasso over an
 * OkHttp client and then stops the service.
 */
package com.nordezo.frontpageslib;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.nordezo.sportsnewspapers.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class UpdateWidgetService extends Service {

	Context context;
	/**
	 * Four lists indexed by category 0 to 3, each holding FrontpageItem entries once parsed.
	 */
	ArrayList[] categories;
	/**
	 * Position of the shown item within the current category's list.
	 */
	public int currentItem = -1;
	public int currentCategory = 0;
	Long lastTimestamp = 0L;

	/**
	 * Each button sends its action to FrontpagesWidgetProvider with every widget id. Because the
	 * actions differ, the intents stay separate PendingIntents despite sharing request code 0, and
	 * FLAG_UPDATE_CURRENT refreshes their ids extra.
	 */
	private static void setClickAction(Context ctx, int[] widgetIds, RemoteViews views, String action, int id) {
		Intent i = new Intent(ctx, FrontpagesWidgetProvider.class);
		i.setAction(action);
		i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(id, pendingIntent);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is refused; the service is only started.
		return null;
	}

	/**
	 * @see android.app.Service#onStart(android.content.Intent, int)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onStart(Intent intent, int startId) {
		Gson gson = new Gson();

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(UpdateWidgetService.this);

		lastTimestamp = preferences.getLong("lastTimestamp", 0);

		currentItem = preferences.getInt("currentItem", 0);
		currentCategory = preferences.getInt("currentCategory", 0);

		categories = new ArrayList[4];
		for (int i = 0; i < 4; i++) {
			categories[i] = new ArrayList<FrontpageItem>();
			String json = preferences.getString("category" + i, "");

			// A missing key gives an empty string, so that category stays an empty list.
			if (!json.equals("")) {
				 Type listType = new FrontpageListType().getType();
				categories[i] = gson.fromJson(json, listType);
			};
		}

		// Get all ids
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplicationContext());
		int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), FrontpagesWidgetProvider.class));

		RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget);

		setClickAction(UpdateWidgetService.this, widgetIds, views, FrontpagesWidgetProvider.actionNext, R.id.widget_nextButton);
		setClickAction(UpdateWidgetService.this, widgetIds, views, FrontpagesWidgetProvider.actionPrev, R.id.widget_prevButton);
		setClickAction(UpdateWidgetService.this, widgetIds, views, FrontpagesWidgetProvider.actionGeneral, R.id.widget_BGeneral);
		setClickAction(UpdateWidgetService.this, widgetIds, views, FrontpagesWidgetProvider.actionSports, R.id.widget_BSports);
		setClickAction(UpdateWidgetService.this, widgetIds, views, FrontpagesWidgetProvider.actionFinancial, R.id.widget_BFincancial);
		setClickAction(UpdateWidgetService.this, widgetIds, views, FrontpagesWidgetProvider.actionLocal, R.id.widget_BLocal);
		setClickAction(UpdateWidgetService.this, widgetIds, views, FrontpagesWidgetProvider.actionRefresh, R.id.widget_msg);

		Intent startActivity = new Intent(this, HorizontalPagerActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, startActivity, 0);
		
		views.setOnClickPendingIntent(R.id.widget_image, pendingIntent);

		// For app type 3 the category buttons are hidden and category 1 becomes the default.
		int cat = 0;
		if (AppConfig.appType == 3) {
			views.setViewVisibility(R.id.widget_buttons, View.INVISIBLE);
			cat = 1;
		}

		String[] buttonNames = getResources().getStringArray(R.array.Categories);
		views.setTextViewText(R.id.widget_BGeneral, buttonNames[0]);
		views.setTextViewText(R.id.widget_BSports, buttonNames[1]);
		views.setTextViewText(R.id.widget_BFincancial, buttonNames[2]);
		views.setTextViewText(R.id.widget_BLocal, buttonNames[3]);

		// Get the action requested by the widgets
		String what = intent != null ? intent.getStringExtra("what") : "null";
		Log.w("frontpages", "what " + what);

		try { 
			ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA); 
			Bundle bundle = app.metaData; 

			// appType is read from the AppType manifest meta-data, after the app-type checks above
			// have already used the previous value.
			AppConfig.appType = bundle.getInt("AppType");
			
		} catch (PackageManager.NameNotFoundException e) { 
		
		}

		// Next and previous move the cursor, and every other action picks a category and goes back
		// to item 0.
		if (what.equals(FrontpagesWidgetProvider.actionNext)) {
			currentItem++;

		} else if (what.equals(FrontpagesWidgetProvider.actionPrev)) {
			currentItem--;
		} else if (what.equals(FrontpagesWidgetProvider.actionRefresh)) {
			currentItem = 0;
			currentCategory = cat;

		} else {
			if (what.equals(FrontpagesWidgetProvider.actionGeneral)) {
				currentCategory = 0;
				currentItem = 0;
			} else {
				if (what.equals(FrontpagesWidgetProvider.actionSports)) {
					currentCategory = 1;
					currentItem = 0;
				} else {
					if (what.equals(FrontpagesWidgetProvider.actionFinancial)) {
						currentCategory = 2;
						currentItem = 0;
					} else {
						if (what.equals(FrontpagesWidgetProvider.actionLocal)) {
							currentCategory = 3;
							currentItem = 0;
						} else {
							currentCategory = cat;
							currentItem = 0;

						}

					}
				}
			}

		}
		
		if (AppConfig.appType ==3 ){
			currentCategory = 1;
		}

		if (categories != null) {
			int count = 0;

			if (categories[currentCategory] != null) {

				count = categories[currentCategory].size();
			}

			// The cursor wraps around: with 5 items, -1 becomes 4 and 5 becomes 0.
			if (currentItem < 0) {
				currentItem = count - 1;

			}

			if (currentItem >= count) {
				currentItem = 0;

			}

		} else {
			currentCategory = cat;
			currentItem = 0;

		}

		// An empty list gives count - 1, which is -1 above, so the cursor is clamped to 0 here.
		if (currentItem < 0) {
			currentItem = 0;
		}

		context = this;

		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

		editor.putInt("currentItem", currentItem);
		editor.putInt("currentCategory", currentCategory);
		// commit writes synchronously, so the new cursor is stored before the network check.
		editor.commit();

		// Check is there is any connectivity and get new data

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
		if (isConnected) {
			// The last argument tells the task whether this start was a refresh request.
			new WidgetUpdateTask(UpdateWidgetService.this, views, widgetIds, widgetManager, what.equals(FrontpagesWidgetProvider.actionRefresh)).execute("");

			super.onStart(intent, startId);

		} else {

			// Update the widgets via the service
			updateWidgets(views, widgetManager, widgetIds);
			Log.w("frontpages", "No internet connection");
		}

	}

	/**
	 * Loads the current item's thumbnail into the widgets and stops the service. If all four lists
	 * are empty, or the current item is past the current category's list, it pushes the bare views
	 * and stops.
	 */
	protected final void updateWidgets(RemoteViews views, AppWidgetManager manager, int[] widgetIds) {

		if (categories != null) {

			if (AppConfig.appType == 3 ){
				currentCategory = 1;
			}
			int count = 0;
			for (int i = 0; i < 4; i++) {
				if (categories[i] != null) {
					count += categories[i].size();
				}
			}

			// With no data in any list, or a cursor past the current list, the widgets get the
			// views without an image.
			if (count == 0 || currentItem >= categories[currentCategory].size()) {
				Log.w("frontpages", "No data");

				for (int widgetId : widgetIds) {

					manager.updateAppWidget(widgetId, views);

				}
				
				UpdateWidgetService.this.stopSelf();
				return;
			} else if (currentItem < categories[currentCategory].size()) {

				FrontpageItem current = (FrontpageItem) categories[currentCategory].get(currentItem);

				String url = current.thumbnail != null ? current.thumbnail.toString() : null;

				OkHttpClient client = new OkHttpClient();

				// Every thumbnail request goes through ImageRequestInterceptor on this client.
				client.interceptors().add(new ImageRequestInterceptor(this));

				Picasso picasso = new Picasso.Builder(context).downloader(new OkHttpDownloader(client)).build();

				for (int widgetId : widgetIds) {

					// Picasso gets the whole id array for each widget, and the loop also pushes
					// the views to each id.
					if (url != null) picasso.load(url).into(views, R.id.widget_image, widgetIds);
					manager.updateAppWidget(widgetId, views);

				}

				// The service stops after one pass, so every start does a single update.
				UpdateWidgetService.this.stopSelf();
				return;

			}

		}

	}
}
