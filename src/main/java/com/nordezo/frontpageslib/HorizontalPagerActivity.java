/*
 * Main screen: a tab strip over a category ViewPager, a navigation drawer, a banner ad and billing
 * callbacks. onCreate reads AppType from manifest meta-data into AppConfig.appType, which then
 * indexes the product id, title and ad unit id; it wires toolbar, drawer and pager, calls
 * refreshData(), and when online posts a DeferredUpdater for two seconds later. refreshData()
 * starts RefreshTask when online and otherwise only shows a toast. The callbacks c() and z_() set
 * adsRemoved, update MenuAdapter and hide the banner, and loadAd checks adsRemoved before creating
 * or loading one. onRestart recomputes the shared MyApp date and refreshes unless skipRestart is
 * true.
 */
package com.nordezo.frontpageslib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nordezo.sportsnewspapers.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public class HorizontalPagerActivity extends AppCompatActivity implements com.b.a.a.a.e
{
	/**
	 * Product id for this app type from AppConfig.productIds; passed to billingProcessor.a, b and
	 * c.
	 */
	private String 				category;

	static int defaultColumns = 4;
	
	ViewPager 					categoryPager;
	CategoryPagerAdapter 		pagerAdapter;
	PagerSlidingTabStrip 		tabStrip;
	View						headerView;
	/**
	 * When true, the next onRestart skips the date reset and refresh; it is set back to false
	 * afterwards either way.
	 */
	Boolean						skipRestart;
	Boolean						billingReady;
	/**
	 * Set by c() and z_(); once true, loadAd neither creates nor loads a banner.
	 */
	boolean						adsRemoved = false;
	PublisherAdView 			adView;
	ArrayList 					pageLists[];
    com.b.a.a.a.c billingProcessor;
	
	private ViewPager.OnPageChangeListener pageListener = new HorizontalPageChangeListener(this);

	/**
	 * Depth-first over the view tree: detaches each background drawable's callback and empties
	 * every ViewGroup after visiting its children. AdapterView is skipped because its
	 * removeAllViews throws UnsupportedOperationException.
	 */
	private void recycleViews(View v) {
		if (v.getBackground() != null)
			v.getBackground().setCallback(null);
		
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				recycleViews(((ViewGroup) v).getChildAt(i));
			}
			((ViewGroup) v).removeAllViews();
		}	
	}

	// Creates the banner on first use and requests an ad, unless ads were removed.
	static void loadAd(HorizontalPagerActivity activity) {
		if (!activity.adsRemoved) {
			if (activity.adView == null) {
				activity.adView = new PublisherAdView(activity);
				// Portrait picks one of two sizes at random; landscape always uses BANNER.
				if (activity.getScreenOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
						&& activity.getScreenOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
					if (new Random().nextBoolean()) {
						activity.adView.setAdSizes(AdSize.SMART_BANNER);
					} else {
						activity.adView.setAdSizes(AdSize.BANNER);
					}
				} else {
					activity.adView.setAdSizes(AdSize.BANNER);
				}
				activity.adView.setVisibility(View.GONE);
				// The ad unit is chosen by app type, as are the title and product id.
				activity.adView.setAdUnitId(AppConfig.adUnitIds[AppConfig.appType]);
				activity.adView.setAdListener(new BannerAdListener(activity, activity, activity.adView));
				((LinearLayout) activity.findViewById(R.id.adLayout)).addView(activity.adView);
			}
			// A new request is sent on every call, also when the banner already exists.
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			activity.adView.loadAd(adRequest);
		}
	}
	
	/**
	 * True only when an active network exists and is fully connected; a network that is still
	 * connecting gives false.
	 */
	final Boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager =
				(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

		android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	final void refreshData() {
		// Drawer rows are redrawn first, whether or not a download follows.
		ListView listView = ((ListView)findViewById(R.id.left_drawer));
		listView.invalidateViews();
		
		MyApp app = (MyApp)getApplicationContext();
		
		// When offline, cached front pages are kept and only a toast is shown.
		if (!isNetworkAvailable()) {
			Toast.makeText(getApplicationContext(),	getResources().getString(R.string.Cannot_connect),Toast.LENGTH_LONG).show();
		}
		else {
			// When online, the cached front pages are dropped before RefreshTask starts.
			if(app.frontpages != null) app.frontpages=null;
			// execute async task to download magazine categories and images
			RefreshTask task = new RefreshTask(this);
			task.execute("");
		};
	}

	/**
	 * Converts display rotation into an ActivityInfo orientation, using the current width and
	 * height to work out the natural orientation. Example: a portrait-natural phone at ROTATION_90
	 * reports width greater than height, so the first switch gives LANDSCAPE; a landscape-natural
	 * tablet at ROTATION_0 also has width greater than height but lands in the second switch,
	 * again LANDSCAPE.
	 */
	final int getScreenOrientation() {
		Display display = getWindowManager().getDefaultDisplay();
		int rotation = display.getRotation();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		int orientation;
		// if the device's natural orientation is portrait:
		if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
				&& height > width ||
				(rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
						&& width > height) {
			switch(rotation) {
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
					Log.e("Eortologio", "Unknown screen orientation. Defaulting to " +
							"portrait.");
					orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					break;
			}
		}
		// if the device's natural orientation is landscape or if the device
		// is square:
		else {
			switch(rotation) {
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
					Log.e("Eortologio", "Unknown screen orientation. Defaulting to " +
							"landscape.");
					orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					break;
			}
		}
		return orientation;
	}

	/**
	 * No-op until loadAd has created the banner.
	 */
	private void hideAdView() {
		if(adView!=null)
			adView.setVisibility(View.GONE);
	}

	@Override
	public final void A_() {
		// Only logs; the drawer and banner are left as they are.
		Log.d("Frontpages","Billing Error");
	}	

	/**
	 * Drawer positions: 0 opens the date picker, 1 refreshes and closes the drawer, 2 opens
	 * InfoActivity with request code 0, 3 calls billingProcessor.a with the product id; any other
	 * position does nothing.
	 */
	public final void onDrawerItemSelected(int pos) {
		
		if(pos==1) {
			refreshData();
			((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
		} else if(pos==0) {
			DatePickerFragment newFragment = new DatePickerFragment(this);
			newFragment.show(getSupportFragmentManager(), "datePicker");
		} else if (pos==2) {
			Intent intent2 = new Intent(this, InfoActivity.class);
			startActivityForResult(intent2, 0); 
        } else if (pos==3) {
			billingProcessor.a(HorizontalPagerActivity.this, category);
		}
		
	}

	@Override
	public final void c() {
		Log.d("Frontpages","Billing Initialized");
        // adsRemoved comes from billingProcessor.b for this product id; when false, MenuAdapter
        // gets adPrice from field g of billingProcessor.c's result, and the menu is left unchanged
        // if that result is null.
        adsRemoved = billingProcessor.b(category);

		ListView listView = (ListView)findViewById(R.id.left_drawer);
		MenuAdapter menuAdapter = ((MenuAdapter)listView.getAdapter());
		if (adsRemoved) {
			menuAdapter.adsRemoved=true;
			hideAdView();
			listView.invalidateViews();
			Log.d("Frontpages","Ads are removed");			
		} else {
            com.b.a.a.a.h pid = billingProcessor.c(category);
            if(pid!=null){
                Log.d("Frontpages","Ads are not removed");
                menuAdapter.adPrice = pid.g;
                menuAdapter.adsRemoved = false;
                listView.invalidateViews();
            }

		}

	}	

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{

		// billingProcessor gets the result first; the superclass sees it only when that call
		// returns false.
		if ( !billingProcessor.a( requestCode, resultCode, data ) ) {
			super.onActivityResult( requestCode, resultCode, data );
		}		
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {

        try {
            // Must run before anything indexed by appType. If the lookup fails, appType keeps its
            // earlier value and category stays null.
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            AppConfig.appType = ai.metaData.getInt("AppType");
            category = AppConfig.productIds[AppConfig.appType];
        } catch (PackageManager.NameNotFoundException e) {
        }


		skipRestart = false;
		// The theme is set before super.onCreate so it applies to the views created afterwards.
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.horpager);
		billingProcessor = new com.b.a.a.a.c(this,"YOUR_BASE64_LICENSE_KEY",this);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		// headerView is the toolbar's parent, not the toolbar itself.
		headerView = (View) toolbar.getParent();
		getSupportActionBar().show();	
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // API 21 and above: lets the window draw the system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
		
		
		DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
		
		drawerLayout.addDrawerListener(mDrawerToggle);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// syncState after adding the listener, so the toolbar's drawer indicator matches the
		// drawer's current open state.
		mDrawerToggle.syncState();
		
		ListView listView = (ListView)findViewById(R.id.left_drawer);

		listView.setAdapter(new MenuAdapter(this));
		listView.setOnItemClickListener(new DrawerItemClickListener(this));

		setTitle(AppConfig.appTitles[AppConfig.appType]);
		
		pagerAdapter = new CategoryPagerAdapter(this);
		pagerAdapter.notifyDataSetChanged();
		categoryPager = (ViewPager) findViewById(R.id.categorypager);
		categoryPager.setAdapter(pagerAdapter);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setViewPager(categoryPager);
		tabStrip.setOnPageChangeListener(pageListener);
		// App type 3 hides the tab strip and drops the grid's padding; the grid may be absent,
		// hence the null check.
		if(AppConfig.appType==3) {
			tabStrip.setVisibility(View.GONE);
            GridView gridview = (GridView) findViewById(R.id.gridview);
            if(gridview!=null) gridview.setPadding(0,0,0,0);

        }
		
		refreshData();

		// The delayed DeferredUpdater is posted only if the network was available during onCreate.
		if (isNetworkAvailable()) {
            new Handler().postDelayed(new DeferredUpdater(this), 2000);
		}
	}
	
	
	@Override
	public void onDestroy() {
			
	// billingProcessor.c() runs before super.onDestroy; the pager's view tree is then torn down
	// and a garbage collection requested.
	if(billingProcessor!=null) billingProcessor.c();
	super.onDestroy();
	
	recycleViews(findViewById(R.id.categorypager));
	System.gc();
	
	}

	@Override
	public void onPause() {

		// The banner is paused and resumed with the activity only once it exists.
		if(adView!=null)adView.pause();
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		
		if(!skipRestart) {
			MyApp app = (MyApp)getApplicationContext();

			// the day changes at 06:00 GMT+2
			TimeZone tz_GR = TimeZone.getTimeZone("GMT+2");
			Calendar cGR = Calendar.getInstance(tz_GR);
			// Example: 05:30 GMT+2 on the 10th gives the 9th. Hour and day are both read in GMT+2,
			// which has no daylight saving.
			if (cGR.get(Calendar.HOUR_OF_DAY) < 6)
				cGR.add(Calendar.DAY_OF_YEAR, -1);
			app.year = cGR.get(Calendar.YEAR);
			app.month = cGR.get(Calendar.MONTH);
			app.dayOfMonth = cGR.get(Calendar.DAY_OF_MONTH);

			refreshData();

		}
		// Reset even when the restart was skipped, so one skip covers only one restart.
		skipRestart=false;
	}

	@Override
	public void onResume() {

		super.onResume();
		if(adView!=null)adView.resume();
	}

	@Override
	public void onStart() {
		 super.onStart();
		 MyApp app = (MyApp) getApplication();
		 // MyApp creates the tracker on first use.
		 Tracker t = app.getTracker(TrackerId.APP_TRACKER);
		// Set screen name.
		 t.setScreenName("MainScreen");
		// Send a screen view.
		 t.send(new HitBuilders.ScreenViewBuilder().build());
		
	}

	@Override
	public void onStop() {
	    super.onStop();
	}

	@Override
	public final void z_()
	{
        ListView listView = (ListView)findViewById(R.id.left_drawer);
		MenuAdapter menuAdapter = ((MenuAdapter)listView.getAdapter());
		// Same outcome as c() when it finds ads removed, but without querying billingProcessor.
		menuAdapter.adsRemoved=true;
		adsRemoved = true;
		hideAdView();
		listView.invalidateViews();
		Log.d("Frontpages","Ads are removed");
	}
}
