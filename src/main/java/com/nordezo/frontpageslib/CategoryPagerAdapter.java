/*
 * Drives the main screen's category pager: notifyDataSetChanged refills activity.pageLists from
 * MyApp, and instantiateItem builds one GridView over a bucket. Because getItemPosition always
 * answers POSITION_NONE, each data change discards and recreates the grids so they pick up the new
 * buckets. A tap sends the bucket's titles and three URL lists, all in the same order, to
 * PagerActivity.
 */
package com.nordezo.frontpageslib;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.nordezo.sportsnewspapers.R;
import com.squareup.picasso.Picasso;

import java.net.URL;
import java.util.ArrayList;

/**
 * A grid of front pages per category, or for app type 3 a single page with category 1. The pages
 * are rebuilt from MyApp.frontpages whenever the data changes.
 */
final class CategoryPagerAdapter extends PagerAdapter {

	final HorizontalPagerActivity activity;

	CategoryPagerAdapter(HorizontalPagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Page i shows bucket i, except with app type 3, whose only page shows bucket 1.
	 */
	private int category(int page) {
		return AppConfig.appType == 3 ? 1 : page;
	}

	/**
	 * Field 0 takes the web page, 1 the source and any other value the full page; a null URL stays
	 * a null entry, so indices still line up with the titles.
	 */
	private static ArrayList<String> urls(ArrayList<FrontpageItem> items, int field) {
		ArrayList<String> result = new ArrayList<String>();
		for (FrontpageItem item : items) {
			URL url = field == 0 ? item.webPage : field == 1 ? item.source : item.fullPage;
			result.add(url != null ? url.toString() : null);
		}
		return result;
	}

	/** Splits MyApp.frontpages into activity.pageLists by categoryIndex; -1 goes to none. */
	@Override
	public final void notifyDataSetChanged() {
		// Fresh buckets for category indices 0 to 3 on every change; a categoryIndex must stay in
		// that range or be negative.
		ArrayList[] lists = new ArrayList[4];
		for (int i = 0; i < 4; i++) {
			lists[i] = new ArrayList<FrontpageItem>();
		}
		MyApp app = (MyApp) activity.getApplicationContext();
		// Null until the first download finishes, which leaves every bucket empty.
		if (app.frontpages != null) {
			for (FrontpageItem item : app.frontpages) {
				if (item.categoryIndex >= 0) lists[item.categoryIndex].add(item);
			}
		}
		// Assigned before super.notifyDataSetChanged, because the pager then recreates its pages
		// and instantiateItem reads these lists.
		activity.pageLists = lists;
		super.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return AppConfig.appType == 3 ? 1 : 4;
	}

	@Override
	public final CharSequence getPageTitle(int page) {
		return activity.getResources().getStringArray(R.array.Categories)[category(page)];
	}

	@Override
	public final int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void destroyItem(ViewGroup container, int page, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int page) {
		// Captured by the cell adapter and the click handler; a later refresh builds new lists
		// instead of changing this one, and the recreated grid captures those.
		final ArrayList<FrontpageItem> items = activity.pageLists[category(page)];
		GridView grid = new GridView(activity);
		grid.setId(R.id.gridview);
		grid.setNumColumns(HorizontalPagerActivity.defaultColumns);
		grid.setPadding(8, 8, 8, 8);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				FrontpageItem item = items.get(position);
				LinearLayout cell = new LinearLayout(activity);
				cell.setOrientation(LinearLayout.VERTICAL);
				ImageView thumbnail = new ImageView(activity);
				thumbnail.setAdjustViewBounds(true);
				cell.addView(thumbnail);
				TextView title = new TextView(activity);
				title.setText(item.title);
				cell.addView(title);
				if (item.thumbnail != null) Picasso.with(activity).load(item.thumbnail.toString()).into(thumbnail);
				return cell;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ArrayList<String> titles = new ArrayList<String>();
				for (FrontpageItem item : items) {
					titles.add(item.title);
				}
				activity.skipRestart = true;
				Intent intent = new Intent(activity, PagerActivity.class);
				intent.putExtra("titles", titles);
				intent.putExtra("webPages", urls(items, 0));
				intent.putExtra("sources", urls(items, 1));
				intent.putExtra("fullPages", urls(items, 2));
				// Indexes all four lists sent above, since they share the bucket's order.
				intent.putExtra("position", position);
				intent.putExtra("showAds", !activity.adsRemoved);
				activity.startActivity(intent);
			}
		});
		container.addView(grid);
		return grid;
	}
}
