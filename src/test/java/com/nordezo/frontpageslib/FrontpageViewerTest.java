/*
 * Exercises PagerActivity under Robolectric: each viewer comes from a real tap on the main
 * screen's grid, so its extras are exactly what CategoryPagerAdapter sends. Tests cover the title,
 * the full image, the zoom and pan flags, the share and source actions, the banner and
 * CustomViewPager's swipe rule.
 */
package com.nordezo.frontpageslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.nordezo.sportsnewspapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class FrontpageViewerTest {

	TestFeed feed;
	PagerActivity viewer;

	/** Opens the viewer as the main screen does, from a tap on a front page. */
	PagerActivity open(int position) throws Exception {
		HorizontalPagerActivity main = Robolectric.buildActivity(HorizontalPagerActivity.class).setup().get();
		// The first download is asynchronous and the click needs a cell at position, so this waits
		// for a filled sports bucket.
		TestFeed.waitFor(() -> main.findViewById(R.id.gridview) != null && main.pageLists[1].size() > 0);
		((GridView) main.findViewById(R.id.gridview)).performItemClick(null, position, position);
		// Robolectric records the intent instead of starting an activity, so the viewer is built
		// from it here.
		Intent intent = shadowOf(main).getNextStartedActivity();
		PagerActivity opened = Robolectric.buildActivity(PagerActivity.class, intent).setup().get();
		// Page views get id 100 + position, so this waits until the pager has created the opened
		// page.
		TestFeed.waitFor(() -> opened.findViewById(100 + position) != null);
		return opened;
	}

	@Before
	public void start() throws Exception {
		feed = new TestFeed(TestFeed.PAGES);
		viewer = open(1);
	}

	@After
	public void stop() throws Exception {
		feed.server.shutdown();
	}

	/**
	 * One pointer per x value, all at y 200; two values give the scale detector two fingers.
	 */
	static MotionEvent touch(int action, float... xs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 200;
		}
		return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void opensAtTheTappedPageWithItsFullImage() throws Exception {
		// Position 1 of the sports bucket is B in TestFeed.PAGES.
		assertEquals("B", ((Toolbar) viewer.findViewById(R.id.my_awesome_toolbar)).getTitle());
		assertEquals(1, viewer.viewPager.getCurrentItem());
		FrontpageImageView page = viewer.findViewById(101);
		TestFeed.waitFor(() -> page.getDrawable() != null);
		assertNotNull(page.getDrawable());
		assertTrue(feed.requests.stream().anyMatch(request -> request.getPath().equals("/img/b")));
		viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void swipingToAPageShowsItsTitleAndShareView() throws Exception {
		View share = viewer.findViewById(R.id.action_Share);
		// The share view starts gone and shows only after a page selection runs PagerRefreshTask.
		assertEquals(View.GONE, share.getVisibility());
		viewer.viewPager.setCurrentItem(0);
		TestFeed.waitFor(() -> share.getVisibility() == View.VISIBLE);
		assertEquals("A", ((Toolbar) viewer.findViewById(R.id.my_awesome_toolbar)).getTitle());
		assertEquals(View.VISIBLE, share.getVisibility());
	}

	@Test
	public void pinchZoomsAndDragPansToAnEdge() {
		FrontpageImageView page = new FrontpageImageView(viewer);
		// A 400 by 400 bitmap in a 400 by 400 view fits exactly, so both edges are in view.
		page.setImageBitmap(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
		page.layout(0, 0, 400, 400);
		page.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 150));
		assertEquals(150, page.swipeStartX, 0);
		assertTrue(page.allowSwipeLeft && page.allowSwipeRight);
		// A second finger lands at 250, then the two spread from 150 and 250 to 0 and 400, which
		// zooms in.
		page.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 250));
		page.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 350));
		page.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 400));
		page.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 400));
		page.onTouchEvent(touch(MotionEvent.ACTION_UP, 0));
		// After the pinch the page overhangs both sides, so neither swipe is allowed.
		page.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		assertFalse(page.allowSwipeLeft || page.allowSwipeRight);
		// A 290-pixel drag to the right is expected to bring the left edge into view: swiping
		// right is allowed and swiping left is not.
		page.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 390));
		assertTrue(page.allowSwipeRight);
		assertFalse(page.allowSwipeLeft);
	}

	@Test
	public void shareSendsTheWebPageAndSourceOpensTheSource() throws Exception {
		viewer.findViewById(R.id.action_Www).performClick();
		// Page B has no source URL, so the source action starts nothing; its share chooser wraps a
		// SEND with B's web page and title.
		assertNull(shadowOf(viewer).getNextStartedActivity());
		viewer.findViewById(R.id.action_Share).performClick();
		Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("http://w/b", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("B", send.getStringExtra(Intent.EXTRA_SUBJECT));

		PagerActivity first = open(0);
		first.findViewById(R.id.action_Www).performClick();
		Intent view = shadowOf(first).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://s/a", view.getDataString());
		// Page C has no web page, so its share starts nothing.
		PagerActivity third = open(2);
		third.findViewById(R.id.action_Share).performClick();
		assertNull(shadowOf(third).getNextStartedActivity());
	}

	@Test
	public void bannerShowsWhenLoadedAndHidesWhenFailed() throws Exception {
		LinearLayout adLayout = viewer.findViewById(R.id.adLayout);
		assertEquals(View.VISIBLE, adLayout.getChildAt(0).getVisibility());
		// An empty ad unit id is expected to fail the next viewer's load; the finally restores the
		// configured id for the other tests.
		String unit = AppConfig.adUnitIds[3];
		AppConfig.adUnitIds[3] = "";
		try {
			assertEquals(View.GONE, open(0).adView.getVisibility());
		} finally {
			AppConfig.adUnitIds[3] = unit;
		}
	}

	@Test
	public void customPagerTakesASwipeOnlyTowardAShownEdge() {
		PagerActivity.CustomViewPager pager = viewer.viewPager;
		FrontpageImageView page = viewer.findViewById(101);
		page.swipeStartX = 100;
		page.allowSwipeLeft = false;
		page.allowSwipeRight = true;
		// Id 0 names no page, so the pager is expected to refuse the move from 100 to 200.
		pager.setPageId(0);
		pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		assertFalse(pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 200)));
		// With page 101 chosen and right swipes allowed the rightward move is taken; clearing the
		// flag refuses it again.
		pager.setPageId(101);
		pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		assertTrue(pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 200)));
		page.allowSwipeRight = false;
		pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		assertFalse(pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 200)));
	}
}
