/*
 * Drives the home-screen widgets. Button actions, the daily alarm and the system update broadcast
 * all end in updateWidgets, which reads AppType from manifest meta-data into AppConfig.appType and
 * starts UpdateWidgetService with every widget id and the triggering action under "what". For auto
 * and alarm updates it also enables ConnectionMonitor when there is no network, so a later
 * connection triggers another update. onUpdate also schedules a daily repeating alarm that
 * broadcasts the "alarm" action back to this class.
 */
package com.nordezo.frontpageslib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Calendar;

public class FrontpagesWidgetProvider extends AppWidgetProvider {

    /**
     * Custom actions handled in onReceive and forwarded to the service as the "what" extra.
     */
    public static String actionNext = "ActionReceiverNext";
    public static String actionPrev = "ActionReceivePrev";
    public static String actionGeneral = "ActionReceiveGeneral";
    public static String actionSports = "ActionReceiveSports";
    public static String actionFinancial = "ActionReceiveFinancial";
    public static String actionLocal = "ActionReceiveLocal";
    public static String actionRefresh = "ActionReceiveRefresh";

    /**
     * Created on the first onUpdate of this instance and reused by later onUpdate calls on it.
     */
    private PendingIntent alarmIntent = null;

    private void updateWidgets(Context context, AppWidgetManager appWidgetManager, String intentAction)
    {
        Log.d("frontpages", getClass().getName());
        Log.d("frontpages", context.getPackageName());

        // Only automatic triggers check the network; button actions go to the service without the
        // check.
        if (intentAction.equals("auto")||intentAction.equals("alarm")) {
            android.net.ConnectivityManager cm =
                    (android.net.ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            android.net.NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Connecting counts as connected here, so ConnectionMonitor is not enabled while a
            // connection is being set up.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            // The service is still started below even when offline.
            if (!isConnected) {
                Log.d("frontpages", "Waiting for Internet connection");
                ComponentName receiver = new ComponentName(context, ConnectionMonitor.class);
                PackageManager pm = context.getPackageManager();
                pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
        }

        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, FrontpagesWidgetProvider.class));
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the package lookup fails, appType keeps its earlier value.
            AppConfig.appType = ai.metaData.getInt("AppType");
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Build the intent to call the service
        Intent intent = new Intent(context.getApplicationContext(), UpdateWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
        intent.putExtra("what", intentAction);

        // Update the widgets via the service
        context.startService(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Log.i("frontpages", "onReceive "+action);

        // Any other action, including the standard widget broadcasts, goes to the superclass,
        // which dispatches to onUpdate and the other callbacks.
        if (action.equals(actionNext) || action.equals(actionPrev)||
                action.equals(actionGeneral) || action.equals(actionSports)||
                action.equals(actionFinancial)|| action.equals(actionLocal)||action.equals(actionRefresh)||action.equals("alarm")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            this.updateWidgets(context, appWidgetManager, action);
        } else {
            super.onReceive(context, intent);
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.w("frontpages","onUpdate method called");

        updateWidgets(context, appWidgetManager, "auto");

        // Prepare Alarm to scheduled update
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        final int NEWSPAPERS_FETCH_HOUR = 9;
        calendar.set(Calendar.HOUR_OF_DAY, NEWSPAPERS_FETCH_HOUR);
        calendar.set(Calendar.MINUTE, 15);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        //for proper next day alarm setting
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            // Example: at 10:00 the 09:15 slot has passed, so the first alarm is 09:15 tomorrow;
            // at 08:00 it is 09:15 today.
            calendar.add(Calendar.DATE, 1);
        }
        Intent intent = new Intent(context, FrontpagesWidgetProvider.class);
        intent.setAction("alarm");
        if (alarmIntent == null){
            // The request code is the app type; FLAG_CANCEL_CURRENT cancels any matching earlier
            // PendingIntent before creating this one.
            alarmIntent = PendingIntent.getBroadcast(context, AppConfig.appType, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        // RTC alarms do not wake the device; a due alarm is delivered when it next wakes, then
        // repeats every day.
        alarmManager.setRepeating(AlarmManager.RTC, calendar.getTime().getTime(), AlarmManager.INTERVAL_DAY, alarmIntent);

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
