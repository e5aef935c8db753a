/*
 * Drives HorizontalPagerActivity under Robolectric against TestFeed.PAGES with appType 3. After
 * each test the feed server stops and c's static owned, paid and prices collections are emptied,
 * so entries added by one test never reach the next.
 */
package com.nordezo.frontpageslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.b.a.a.a.c;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.nordezo.sportsnewspapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	TestFeed feed;
	HorizontalPagerActivity activity;
	MyApp app;
	ListView drawer;

	/**
	 * Each call builds a new activity and waits until MyApp holds pages and a grid exists; drawer
	 * then refers to the newest activity's drawer.
	 */
	HorizontalPagerActivity open() throws Exception {
		final HorizontalPagerActivity opened = Robolectric.buildActivity(HorizontalPagerActivity.class).setup().get();
		app = (MyApp) opened.getApplication();
		TestFeed.waitFor(() -> app.frontpages != null && opened.findViewById(R.id.gridview) != null);
		drawer = opened.findViewById(R.id.left_drawer);
		return opened;
	}

	@Before
	public void start() throws Exception {
		feed = new TestFeed(TestFeed.PAGES);
		activity = open();
	}

	@After
	public void stop() throws Exception {
		feed.server.shutdown();
		c.owned.clear();
		c.paid.clear();
		c.prices.clear();
	}

	@Test
	public void startShowsTitleDrawerAndSendsScreenView() {
		assertEquals("Sports Press", ((Toolbar) activity.findViewById(R.id.my_awesome_toolbar)).getTitle());
		assertEquals(4, drawer.getAdapter().getCount());
		// With ads still on there are four rows, row 2 being Info.
		assertEquals("Info", drawer.getAdapter().getItem(2));
		// The first hit on the app tracker is the main screen's view.
		assertEquals("MainScreen", app.getTracker(TrackerId.APP_TRACKER).sent.get(0).get("screen"));
	}

	@Test
	public void loadsTheDaysFrontPagesByCategory() {
		// The path is /f/, app type 3, then the one-based month and the day, two digits each; e.g.
		// month 0 and day 5 give /f/30105.
		assertEquals(String.format("/f/3%02d%02d", app.month + 1, app.dayOfMonth), feed.lastPath());
		assertEquals(4, app.frontpages.size());
		// Four items are expected: one in category 0 and three sports items, which the single grid
		// shows.
		assertEquals(1, activity.pageLists[0].size());
		assertEquals(3, activity.pageLists[1].size());
		GridView grid = activity.findViewById(R.id.gridview);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("C", ((FrontpageItem) grid.getAdapter().getItem(2)).title);
	}

	@Test
	public void categoryPagesAreTitledAndTypeThreeShowsOnlySports() {
		ViewGroup tabs = activity.findViewById(R.id.tabs);
		assertEquals(View.GONE, tabs.getVisibility());
		assertEquals("Sports", ((TextView) tabs.getChildAt(0)).getText());
		assertEquals(1, activity.pagerAdapter.getCount());
		// getCount reads appType on every call, so flipping it to 0 gives four pages at once; it
		// is set back to 3 right after.
		AppConfig.appType = 0;
		assertEquals(4, activity.pagerAdapter.getCount());
		assertEquals("Financial", activity.pagerAdapter.getPageTitle(2));
		AppConfig.appType = 3;
		assertSame(activity.headerView, tabs.getParent());
		activity.headerView.setTranslationY(-30);
		// A scroll reported through the strip's delegate listener is expected to bring the shifted
		// header back to 0.
		activity.tabStrip.delegatePageListener.onPageScrolled(0, 0.5f, 20);
		assertEquals(0, activity.headerView.getTranslationY(), 0);
	}

	@Test
	public void tappingAFrontPageOpensTheViewer() {
		((GridView) activity.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PagerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Arrays.asList("A", "B", "C"), intent.getStringArrayListExtra("titles"));
		// Each URL list keeps the bucket's order, with null where an item lacks that URL.
		assertEquals(Arrays.asList("http://w/a", "http://w/b", null), intent.getStringArrayListExtra("webPages"));
		assertEquals(Arrays.asList("http://s/a", null, "http://s/c"), intent.getStringArrayListExtra("sources"));
		assertEquals(feed.server.url("/img/b").toString(), intent.getStringArrayListExtra("fullPages").get(1));
		assertEquals(1, intent.getIntExtra("position", -1));
		assertTrue(intent.getBooleanExtra("showAds", false));
		assertTrue(activity.skipRestart);
	}

	@Test
	public void offlineShowsToastAndKeepsCachedPages() throws Exception {
		long asked = feed.feedRequests();
		// With no active network the new activity is expected to show a toast and the pages MyApp
		// already holds, without asking the feed.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		HorizontalPagerActivity again = open();
		assertEquals("Cannot connect to the Internet", ShadowToast.getTextOfLatestToast());
		assertEquals(3, ((GridView) again.findViewById(R.id.gridview)).getAdapter().getCount());
		assertEquals(asked, feed.feedRequests());
	}

	@Test
	public void dateRowAsksTheFeedOfThePickedDate() throws Exception {
		drawer.performItemClick(null, 0, 0);
		TestFeed.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("datePicker") != null);
		DatePickerDialog dialog = (DatePickerDialog) ((DatePickerFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("datePicker")).getDialog();
		// Month 0 is January; onDateSet stores it in MyApp and reloads, so the path becomes
		// /f/30105.
		dialog.updateDate(2026, 0, 5);
		dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		TestFeed.waitFor(() -> app.frontpages != null);
		assertEquals("/f/30105", feed.lastPath());
		assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(new GregorianCalendar(2026, 0, 5).getTime()),
				drawer.getAdapter().getItem(0));
	}

	@Test
	public void refreshInfoAndRemoveAdsRows() throws Exception {
		DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
		// Opened without animation, so the listener sees a settling state only when a row closes
		// the drawer.
		drawerLayout.openDrawer(Gravity.START, false);
		final boolean[] closing = { false };
		drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerStateChanged(int state) {
				closing[0] |= state == DrawerLayout.STATE_SETTLING;
			}
		});
		long asked = feed.feedRequests();
		drawer.performItemClick(null, 1, 1);
		TestFeed.waitFor(() -> app.frontpages != null);
		assertTrue(feed.feedRequests() > asked);
		assertTrue(closing[0]);

		drawer.performItemClick(null, 2, 2);
		// Row 2 starts InfoActivity, which is expected to show the AboutText entry for app type 3.
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals(app.getResources().getStringArray(R.array.AboutText)[3], ((TextView) info.findViewById(R.id.text)).getText());
		info.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(info.isFinishing());

		// The test expects the first tap, with nothing paid, to leave ads on; once c.paid holds
		// productIds[3] the tap removes ads, drops the row and hides the banner.
		drawer.performItemClick(null, 3, 3);
		assertFalse(activity.adsRemoved);
		c.paid.add(AppConfig.productIds[3]);
		drawer.performItemClick(null, 3, 3);
		assertTrue(activity.adsRemoved);
		assertEquals(3, drawer.getAdapter().getCount());
		assertEquals(View.GONE, activity.adView.getVisibility());
	}

	@Test
	public void billingHidesRemoveAdsOnlyForAnOwnedProduct() throws Exception {
		// A known price shows in the remove-ads row; an owned product makes the next activity
		// start with ads removed and no banner view.
		c.prices.put(AppConfig.productIds[3], "0.99");
		open();
		assertEquals("Remove Ads 0.99", drawer.getAdapter().getItem(3));
		c.owned.add(AppConfig.productIds[3]);
		HorizontalPagerActivity owned = open();
		assertTrue(owned.adsRemoved);
		assertEquals(3, drawer.getAdapter().getCount());
		assertNull(owned.adView);
	}

	@Test
	public void bannerShowsOnlyWhenAnAdLoaded() throws Exception {
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		assertSame(activity.findViewById(R.id.adLayout), activity.adView.getParent());
		String unit = AppConfig.adUnitIds[3];
		// An empty ad unit id is expected to fail the load and leave the banner gone; the finally
		// restores the id.
		AppConfig.adUnitIds[3] = "";
		try {
			PublisherAdView failed = open().adView;
			assertEquals(View.GONE, failed.getVisibility());
		} finally {
			AppConfig.adUnitIds[3] = unit;
		}
	}

	@Test
	public void theDayIsTheGreekOneWhateverTheDevicesZone() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		Calendar greece = Calendar.getInstance(TimeZone.getTimeZone("GMT+2"));
		// Puts the device date on a different day from GMT+2: e.g. 10:00 there is 20:00 the day
		// before at GMT-12, and 15:00 there is 03:00 the next day at GMT+14.
		TimeZone.setDefault(TimeZone.getTimeZone(greece.get(Calendar.HOUR_OF_DAY) < 14 ? "GMT-12" : "GMT+14"));
		// Before 06:00 in GMT+2 the expected day is the previous one.
		if (greece.get(Calendar.HOUR_OF_DAY) < 6) greece.add(Calendar.DAY_OF_YEAR, -1);
		try {
			assertEquals(greece.get(Calendar.DAY_OF_MONTH), new MyApp().dayOfMonth);
			ActivityController<HorizontalPagerActivity> restarted = Robolectric.buildActivity(HorizontalPagerActivity.class).setup();
			TestFeed.waitFor(() -> app.frontpages != null);
			// A restart after stop is expected to fetch again, still with the GMT+2 day in the
			// path.
			restarted.pause().stop().restart();
			TestFeed.waitFor(() -> app.frontpages != null);
			assertEquals(String.format("/f/3%02d%02d", greece.get(Calendar.MONTH) + 1, greece.get(Calendar.DAY_OF_MONTH)), feed.lastPath());
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
