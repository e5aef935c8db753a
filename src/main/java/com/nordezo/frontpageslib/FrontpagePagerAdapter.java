/*
 * Builds the viewer's pages from the extras the main screen sent: the titles list fixes the count
 * and the full-page list supplies each image, loaded asynchronously. The id offset is what
 * PagerRefreshTask hands to the pager to name the current page.
 */
package com.nordezo.frontpageslib;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** One zoomable full front page per title; page i has the view id i + 100. */
final class FrontpagePagerAdapter extends PagerAdapter {

	final PagerActivity activity;

	FrontpagePagerAdapter(PagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.extras.getStringArrayList("titles").size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		FrontpageImageView page = new FrontpageImageView(activity);
		page.setId(position + 100);
		ArrayList<String> fullPages = activity.extras.getStringArrayList("fullPages");
		// fullPages must be at least as long as titles; a null entry leaves the page empty.
		if (fullPages.get(position) != null) Picasso.with(activity).load(fullPages.get(position)).into(page);
		container.addView(page);
		return page;
	}
}
