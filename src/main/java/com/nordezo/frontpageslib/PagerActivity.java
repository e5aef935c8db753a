/*
 * Shows a swipeable pager of frontpages passed in through intent extras, starting at the chosen
 * position, with a share button, a button that opens the source in a browser, and an optional
 * banner ad. The extras lists titles, webPages and sources are indexed by the pager's current
 * item, so they must line up with the adapter's pages. The nested CustomViewPager lets the image
 * on the current page decide whether a horizontal swipe may move the pager.
 */
package com.nordezo.frontpageslib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.nordezo.sportsnewspapers.R;

import java.util.ArrayList;
import java.util.Random;

public class PagerActivity extends AppCompatActivity {
	private FrontpagePagerAdapter adapter;
	CustomViewPager viewPager;
	Bundle extras;
	Context context;

	PublisherAdView adView;

	Handler handler;

	/**
	 * Shows the R.id.action_Share view only when the current page's source is neither null nor
	 * empty. Otherwise it is GONE.
	 */
	final void updateShareButton() {
		ArrayList<String> sources = extras.getStringArrayList("sources");
		String source = sources.get(viewPager.getCurrentItem());
		View view = findViewById(R.id.action_Share);
		if (source != null && !source.equals("")) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}

	}

	/**
	 * Created during field initialisation, before onCreate runs.
	 */
	Runnable refreshTask = new PagerRefreshTask(this);

	/**
	 * Returns the screen orientation constant by combining the display rotation with whether the
	 * display is taller or wider.
	 */
	private int getOrientation() {
		int orientation;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		int rotation = getWindowManager().getDefaultDisplay().getRotation();

		// if the device's natural orientation is portrait:
		if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
				&& width > height) {
			// For example, rotation 90 on a display that reads 1920 wide by 1080 high counts as
			// naturally portrait and gives LANDSCAPE.
			switch (rotation) {
			case Surface.ROTATION_0:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case Surface.ROTATION_90:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case Surface.ROTATION_180:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			case Surface.ROTATION_270:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			default:
				Log.e("Eortologio", "Unknown screen orientation. Defaulting to " + "portrait.");
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			}
		}
		// if the device's natural orientation is landscape or if the device
		// is square:
		else {
			// Here rotation 0 means landscape: a display reading 800 wide by 1280 high at rotation
			// 90 fails both checks above and gives PORTRAIT.
			switch (rotation) {
			case Surface.ROTATION_0:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case Surface.ROTATION_90:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case Surface.ROTATION_180:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			case Surface.ROTATION_270:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			default:
				Log.e("Eortologio", "Unknown screen orientation. Defaulting to " + "landscape.");
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			}
		}

		return orientation;
	}

	// SHARE

	public final void shareArticle() {
		// Shares the current page's web page and title; nothing is sent when that web page is
		// null.
		int pos = viewPager.getCurrentItem();
		ArrayList<String> webPages = extras.getStringArrayList("webPages");
		ArrayList<String> titles = extras.getStringArrayList("titles");

		String webPage = webPages.get(pos);
		String title = titles.get(pos);

		if (webPage != null) {

			Intent sendIntent = new Intent(Intent.ACTION_SEND);

			// The title goes into both the subject and title extras, and the link is the text
			// body.
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
			sendIntent.putExtra(Intent.EXTRA_TITLE, title);
			sendIntent.putExtra(Intent.EXTRA_TEXT, webPage);
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.Share)));
		}

	}

	public final void viewSource() {

		int pos = viewPager.getCurrentItem();
		ArrayList<String> sources = extras.getStringArrayList("sources");

		String source = sources.get(pos);

		// This is the same null-or-empty test that updateShareButton uses.
		if (source != null && !source.equals("")) {

			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(source));
			startActivity(browserIntent);
		} 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Extras are read first because every later step indexes into them.
		extras = getIntent().getExtras();

		handler = new Handler();

		// The theme is set before super.onCreate so that it applies to the inflated layout.
		setTheme(R.style.AppTheme);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager);

		context = this;

		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);

		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		int position = extras.getInt("position");

		ArrayList<String> titles = extras.getStringArrayList("titles");

		getSupportActionBar().setTitle(titles.get(position));

		adapter = new FrontpagePagerAdapter(this);
		viewPager = (CustomViewPager) findViewById(R.id.awesomepager);
		viewPager.setAdapter(adapter);
		// CustomViewPager looks up a FrontpageImageView by this id, the position plus 100, when
		// deciding whether to allow a swipe.
		viewPager.setPageId(position + 100);
		viewPager.setCurrentItem(position);

		findViewById(R.id.action_Share).setOnClickListener(new ShareClickListener(this));
		findViewById(R.id.action_Www).setOnClickListener(new SourceClickListener(this));
		// Called once here so the share button matches the starting page.
		updateShareButton();

		viewPager.addOnPageChangeListener(new PagerPageChangeListener(this));

		if (extras.getBoolean("showAds")) {
			adView = new PublisherAdView(this);

			// In landscape the ad size is always BANNER; in portrait it is chosen at random between
			// SMART_BANNER and BANNER.
			if (!(getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
				if (new Random().nextBoolean()) {
					adView.setAdSizes(AdSize.SMART_BANNER);
				} else {
					adView.setAdSizes(AdSize.BANNER);
				}
			} else {
				adView.setAdSizes(AdSize.BANNER);
			}

			// The ad unit is chosen by the current app type from AppConfig.
			adView.setAdUnitId(AppConfig.adUnitIds[AppConfig.appType]);

			adView.setAdListener(new PagerAdListener(this, this, adView));

			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			((LinearLayout) findViewById(R.id.adLayout)).addView(adView);
			adView.loadAd(adRequest);
		}

	}

	// ADS
	@Override
	public void onDestroy() {
		// adView exists only when the showAds extra was true.
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			// The Up button closes this screen.
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	public static class CustomViewPager extends ViewPager {
		/**
		 * A value of zero or less turns off the swipe check in onInterceptTouchEvent.
		 */
		private int pageId;

		public CustomViewPager(Context context, AttributeSet attrs) {
			super(context, attrs);

		}

		public CustomViewPager(Context context) {
			super(context);

		}

		public final void setPageId(int value) {
			pageId = value;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			// A touch goes to the normal pager logic only when it lies on a side of the image's
			// swipeStartX that the image allows; for example, x 300 with swipeStartX 200 needs
			// allowSwipeRight.
			if (pageId > 0) {
				FrontpageImageView view = (FrontpageImageView) findViewById(pageId);
				if (view != null) {
					try {
						if ((event.getX() > view.swipeStartX) && view.allowSwipeRight) {

							return super.onInterceptTouchEvent(event);

						}
						if (event.getX() < view.swipeStartX && view.allowSwipeLeft) {

							return super.onInterceptTouchEvent(event);

						}
					} catch (Exception e) {

					}

				}

			}

			// Otherwise the pager only looks at ACTION_DOWN
			return (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN ? super.onInterceptTouchEvent(event) : false;
		}

	}
}
