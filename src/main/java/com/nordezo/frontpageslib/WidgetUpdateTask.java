/*
 * Shares its lists with UpdateWidgetService: doInBackground either returns service.categories
 * unchanged or builds four new buckets, and onPostExecute stores the result back on the service
 * before redrawing, so the next run's cache check sees it. New data is also written to the default
 * SharedPreferences as JSON under category0 to category3, together with lastTimestamp.
 */
package com.nordezo.frontpageslib;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Downloads the front pages of the app's date for the widget when the tap was Refresh, nothing is cached or the cache
 * is more than a day old, caches the four category lists as JSON, then redraws the widgets.
 */
final class WidgetUpdateTask extends AsyncTask<String, Void, ArrayList[]> {

    final UpdateWidgetService service;
    final RemoteViews views;
    final int[] widgetIds;
    final AppWidgetManager manager;
    final boolean refresh;

    WidgetUpdateTask(UpdateWidgetService service, RemoteViews views, int[] widgetIds, AppWidgetManager manager, boolean refresh) {
        this.service = service;
        this.views = views;
        this.widgetIds = widgetIds;
        this.manager = manager;
        this.refresh = refresh;
    }

    @Override
    protected final ArrayList[] doInBackground(String... params) {
        // Counts items over all four lists, so four empty lists count as no cache even when
        // recent.
        int cached = 0;
        for (ArrayList list : service.categories) {
            cached += list.size();
        }
        // E.g. a cache written 23 hours ago is returned as is and one written 25 hours ago is
        // refetched; a Refresh tap always refetches.
        if (!refresh && cached > 0 && System.currentTimeMillis() - service.lastTimestamp <= AlarmManager.INTERVAL_DAY) {
            return service.categories;
        }

        MyApp app = (MyApp) service.getApplicationContext();
        ArrayList[] lists = new ArrayList[4];
        for (int i = 0; i < 4; i++) {
            lists[i] = new ArrayList<FrontpageItem>();
        }
        for (FrontpageItem item : new FrontpageParser(AppConfig.appType, app.month, app.dayOfMonth, AppConfig.username,
                AppConfig.password, AppConfig.XML_DATA_URL).loadFrontpages()) {
            // Items with index -1 are dropped, as on the main screen.
            if (item.categoryIndex >= 0) lists[item.categoryIndex].add(item);
        }

        Gson gson = new Gson();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(service).edit();
        for (int i = 0; i < 4; i++) {
            editor.putString("category" + i, gson.toJson(lists[i]));
        }
        editor.putLong("lastTimestamp", System.currentTimeMillis());
        // commit writes synchronously, and this runs off the main thread.
        editor.commit();
        return lists;
    }

    @Override
    protected final void onPostExecute(ArrayList[] lists) {
        service.categories = lists;
        service.updateWidgets(views, manager, widgetIds);
    }
}
