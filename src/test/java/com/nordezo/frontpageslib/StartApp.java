/*
 * Runs the app once under Robolectric and reports what it shows. It launches the pager activity
 * and pumps the main looper until the application's frontpages are set. It then prints the
 * toolbar, the tabs and the grid and renders the window to a PNG. Last, it places a widget and
 * runs, by hand, the update service that the widget asked for. Each stage reads state left by the
 * one before, so the order matters: the grid is read only after the feed arrived, and the service
 * intent exists only after createWidget.
 */
package com.nordezo.frontpageslib;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nordezo.sportsnewspapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.FileOutputStream;

/**
 * The start: plays Android's part for the app against the feed that AppConfig points at (the feed
 * stand-in, see README), prints what the screen and the widget show and draws the screen to
 * target/start.png. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		HorizontalPagerActivity activity = Robolectric.buildActivity(HorizontalPagerActivity.class).setup().get();
		MyApp app = (MyApp) activity.getApplication();
		TestFeed.waitFor(() -> app.frontpages != null);
		// A supplier that is always false makes waitFor run all 200 rounds, about ten seconds.
		// This gives work still in flight after frontpages is set time to finish before the screen
		// is read.
		TestFeed.waitFor(() -> false);
		System.out.println("feed asked: " + AppConfig.XML_DATA_URL);
		System.out.println("toolbar title: " + ((Toolbar) activity.findViewById(R.id.my_awesome_toolbar)).getTitle());
		ViewGroup tabs = activity.findViewById(R.id.tabs);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// The hidden marker is added to every tab line, because it depends on the strip's
			// visibility and not on the tab.
			System.out.println("tab: " + ((TextView) tabs.getChildAt(i)).getText()
					+ (tabs.getVisibility() == View.VISIBLE ? "" : " (tabs hidden)"));
		}
		GridView grid = activity.findViewById(R.id.gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			System.out.println("front page: " + ((FrontpageItem) grid.getAdapter().getItem(i)).title);
		}
		View root = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so this relies on setup() having laid out
		// the decor view.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// GraphicsMode NATIVE on the class makes this draw produce real pixels in the bitmap.
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, which is the project root when Maven runs
		// the test.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen drawn to target/start.png");

		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int widgetId = widgets.createWidget(FrontpagesWidgetProvider.class, R.layout.widget);
		// Robolectric records started services instead of running them, so the intent the widget's
		// update produced is taken here and started by hand with startId 1.
		Intent service = shadowOf(app).getNextStartedService();
		UpdateWidgetService updater = Robolectric.buildService(UpdateWidgetService.class, service).create().startCommand(0, 1).get();
		// category1 appears in the default preferences once the service has cached the feed. The
		// following full wait then lets the picture download finish.
		TestFeed.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).contains("category1"));
		TestFeed.waitFor(() -> false);
		// The shown item is looked up by category index first and item index second, as the
		// service holds them.
		FrontpageItem shown = (FrontpageItem) updater.categories[updater.currentCategory].get(updater.currentItem);
		View widget = widgets.getViewFor(widgetId);
		System.out.println("widget " + widgetId + " shows: " + shown.title + " (" + shown.thumbnail + ", image "
				+ (((android.widget.ImageView) widget.findViewById(R.id.widget_image)).getDrawable() != null ? "loaded" : "missing") + ")");
	}
}
