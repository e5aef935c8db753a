/*
 * Waits for connectivity on behalf of the widgets: FrontpagesWidgetProvider enables this receiver
 * when an auto or alarm update finds no network, and the first broadcast that sees a connected
 * active network disables it again and asks every FrontpagesWidgetProvider widget to update.
 */
package com.nordezo.frontpageslib;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.util.Log;

import com.nordezo.sportsnewspapers.R;

public class ConnectionMonitor extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent)
    {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        android.net.NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only a fully connected network counts; a network still connecting leaves the receiver
        // enabled for the next broadcast.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if(isConnected) {
            ComponentName receiver = new ComponentName(context, ConnectionMonitor.class);
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

            Log.d("frontpages", "Internet is in the house!");

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            Intent updateIntent = new Intent(context, FrontpagesWidgetProvider.class);
            // ACTION_APPWIDGET_UPDATE with all widget ids makes the provider run onUpdate, and so
            // a fresh auto update.
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetmanagerIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, FrontpagesWidgetProvider.class));
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetmanagerIds);
            context.sendBroadcast(updateIntent);

        }
    }
}
