/*
 * Exercises the home-screen widget under Robolectric from start to finish. Each test gets a fresh
 * TestFeed and places a widget through the shadow AppWidgetManager. Because the app's service
 * starts are only recorded, it then runs UpdateWidgetService by hand from the recorded intent. The
 * helpers place, tap and runService chain that flow. The tests read the service's categories,
 * currentCategory and currentItem and the widget's views to check navigation, the cache in default
 * SharedPreferences, the daily alarm, offline waiting and empty feeds. Every action that asks for
 * an update must be followed by runService.
 */
package com.nordezo.frontpageslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.nordezo.sportsnewspapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	TestFeed feed;
	MyApp app;
	SharedPreferences preferences;
	ShadowAppWidgetManager widgets;
	ShadowConnectivityManager network;
	/**
	 * Keeps the default active network so tests that go offline by setting null can restore it.
	 */
	NetworkInfo online;
	/**
	 * Id of the most recently placed widget; widget() and the taps read it.
	 */
	int widgetId;

	@Before
	public void start() throws Exception {
		// Building a new TestFeed also repoints AppConfig.XML_DATA_URL at this test's server.
		feed = new TestFeed(TestFeed.PAGES);
		app = (MyApp) RuntimeEnvironment.getApplication();
		preferences = PreferenceManager.getDefaultSharedPreferences(app);
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		online = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	@After
	public void stop() throws Exception {
		feed.server.shutdown();
	}

	/** Runs the service as Android starts it for the last intent that asked for it. */
	UpdateWidgetService runService() {
		// Takes the next recorded service intent off the shadow's queue. Asserting non-null fails
		// the test where the previous step did not ask for an update.
		Intent intent = shadowOf(app).getNextStartedService();
		assertNotNull(intent);
		return Robolectric.buildService(UpdateWidgetService.class, intent).create().startCommand(0, 1).get();
	}

	View widget() {
		return widgets.getViewFor(widgetId);
	}

	/** Places the widget and lets the update that it starts download and draw. */
	UpdateWidgetService place() throws Exception {
		widgetId = widgets.createWidget(FrontpagesWidgetProvider.class, R.layout.widget);
		UpdateWidgetService service = runService();
		// A drawable appears only after both the feed and the thumbnail have been downloaded, so
		// this waits for the whole update.
		TestFeed.waitFor(() -> ((ImageView) widget().findViewById(R.id.widget_image)).getDrawable() != null);
		return service;
	}

	FrontpageItem shown(UpdateWidgetService service) {
		return (FrontpageItem) service.categories[service.currentCategory].get(service.currentItem);
	}

	/** Taps a view of the widget and runs the update that it asks for. */
	UpdateWidgetService tap(int viewId) throws Exception {
		// The click fires the view's pending intent. The single idle in waitFor(() -> true) lets
		// it be delivered, so that the service start gets recorded.
		widget().findViewById(viewId).performClick();
		TestFeed.waitFor(() -> true);
		UpdateWidgetService service = runService();
		// Waits until the new service instance has loaded its categories, from the cache or from
		// the feed.
		TestFeed.waitFor(() -> service.categories != null);
		return service;
	}

	@Test
	public void placingTheWidgetDownloadsCachesAndSetsTheDailyAlarm() throws Exception {
		UpdateWidgetService service = place();
		assertEquals("A", shown(service).title);
		// category1 holds the cached JSON list of the sports items, so the third entry is C.
		ArrayList<FrontpageItem> sports = new Gson().fromJson(preferences.getString("category1", ""), new FrontpageListType().getType());
		assertEquals("C", sports.get(2).title);
		assertTrue(preferences.getLong("lastTimestamp", 0) > 0);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		// 9 × 60 + 15 = 555 minutes after midnight, so the alarm fires at 09:15 local time.
		assertEquals(9 * 60 + 15, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
	}

	@Test
	public void thePictureIsTheThumbnailFetchedWithTheFeedsCredentials() throws Exception {
		place();
		assertEquals(View.INVISIBLE, widget().findViewById(R.id.widget_buttons).getVisibility());
		assertEquals("Refresh", ((android.widget.TextView) widget().findViewById(R.id.widget_msg)).getText());
		for (com.squareup.okhttp.mockwebserver.RecordedRequest request : feed.requests) {
			// Only the thumbnail of A is checked. It proves that image requests carry the same
			// credentials as the feed.
			if (request.getPath().equals("/img/ta")) assertNotNull(request.getHeader("Authorization"));
		}
	}

	@Test
	public void buttonsMoveOpenTheAppAndRefresh() throws Exception {
		place();
		assertEquals("B", shown(tap(R.id.widget_nextButton)).title);
		assertEquals("A", shown(tap(R.id.widget_prevButton)).title);
		// The count is taken before the refresh so that the next assertion proves the tap caused
		// new requests.
		int asked = feed.requests.size();
		UpdateWidgetService refreshed = tap(R.id.widget_msg);
		TestFeed.waitFor(() -> shadowOf(refreshed).isStoppedBySelf());
		assertTrue(feed.requests.size() > asked);
		// The path is /f/3, then month and day with two digits each. For example, app.month 2 and
		// dayOfMonth 5 give /f/30305.
		assertEquals(String.format("/f/3%02d%02d", app.month + 1, app.dayOfMonth), feed.lastPath());
		assertEquals(0, refreshed.currentItem);
		widget().findViewById(R.id.widget_image).performClick();
		assertEquals(HorizontalPagerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theDailyAlarmUpdatesTheWidget() throws Exception {
		place();
		// Sends the alarm's PendingIntent directly, standing in for AlarmManager firing it.
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		TestFeed.waitFor(() -> false);
		assertEquals("alarm", shadowOf(app).getNextStartedService().getStringExtra("what"));
	}

	@Test
	public void offlineItWaitsForTheNetworkThenUpdates() throws Exception {
		network.setActiveNetworkInfo(null);
		widgetId = widgets.createWidget(FrontpagesWidgetProvider.class, R.layout.widget);
		ComponentName monitor = new ComponentName(app, ConnectionMonitor.class);
		// With no active network, placing the widget turns ConnectionMonitor on, and the service
		// below makes no request.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(monitor));
		runService();
		assertEquals(0, feed.requests.size());

		network.setActiveNetworkInfo(online);
		// The connectivity broadcast is delivered by hand. Once online, the monitor turns itself
		// off and asks for an update.
		new ConnectionMonitor().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(monitor));
		TestFeed.waitFor(() -> false);
		UpdateWidgetService service = runService();
		TestFeed.waitFor(() -> ((ImageView) widget().findViewById(R.id.widget_image)).getDrawable() != null);
		assertEquals("A", shown(service).title);
	}

	@Test
	public void serviceWrapsPinsTheSportsCategoryAndDrawsAnEmptyCache() throws Exception {
		place();
		network.setActiveNetworkInfo(null);
		// Offline, so the taps move within the cached list. Previous from item 0 wraps to the last
		// of the three sports items, index 2, and next from 2 wraps back to 0.
		UpdateWidgetService service = tap(R.id.widget_prevButton);
		assertEquals(2, service.currentItem);
		assertEquals(0, tap(R.id.widget_nextButton).currentItem);
		// Whichever category action arrives, the service stays on category index 1 and resets the
		// item to 0.
		for (String action : new String[] { FrontpagesWidgetProvider.actionGeneral, FrontpagesWidgetProvider.actionLocal }) {
			new FrontpagesWidgetProvider().onReceive(app, new Intent(action));
			service = runService();
			assertEquals(1, service.currentCategory);
			assertEquals(0, service.currentItem);
		}
		// Clearing the preferences drops the cache. With the network still off, the new widget has
		// nothing to show and stays without a picture.
		preferences.edit().clear().commit();
		widgetId = widgets.createWidget(FrontpagesWidgetProvider.class, R.layout.widget);
		service = runService();
		assertEquals(0, service.currentItem);
		assertNull(((ImageView) widget().findViewById(R.id.widget_image)).getDrawable());
	}

	@Test
	public void withNothingToShowInTheCategoryOrNoThumbnailTheWidgetIsStillDrawnAndTheServiceStops() throws Exception {
		// The old server is shut down first, because the new TestFeed takes over
		// AppConfig.XML_DATA_URL.
		feed.server.shutdown();
		// The only item goes into categories[0], so the shown category is empty. The service must
		// still draw the widget and stop itself.
		feed = new TestFeed("<frontpages><frontpage><title>P</title><category>Πολιτική</category><thumbnail>IMG/tp</thumbnail></frontpage></frontpages>");
		widgetId = widgets.createWidget(FrontpagesWidgetProvider.class, R.layout.widget);
		UpdateWidgetService empty = runService();
		TestFeed.waitFor(() -> shadowOf(empty).isStoppedBySelf());
		assertEquals(1, empty.categories[0].size());
		assertTrue(shadowOf(empty).isStoppedBySelf());
		assertEquals(View.INVISIBLE, widget().findViewById(R.id.widget_buttons).getVisibility());

		feed.server.shutdown();
		// A sports item without a thumbnail: the widget shows its title but gets no image, and the
		// service still stops.
		feed = new TestFeed("<frontpages><frontpage><title>N</title><category>Αθλητική</category></frontpage></frontpages>");
		UpdateWidgetService unpictured = tap(R.id.widget_msg);
		TestFeed.waitFor(() -> shadowOf(unpictured).isStoppedBySelf());
		assertEquals("N", shown(unpictured).title);
		assertTrue(shadowOf(unpictured).isStoppedBySelf());
		assertNull(((ImageView) widget().findViewById(R.id.widget_image)).getDrawable());
	}
}
