/*
 * Passes only the tapped row's position to the activity; the tests use 0 for the date, 1 for
 * refresh, 2 for info and 3 for remove ads.
 */
package com.nordezo.frontpageslib;

import android.view.View;
import android.widget.AdapterView;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener {

	final HorizontalPagerActivity activity;

	DrawerItemClickListener(HorizontalPagerActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onDrawerItemSelected(position);
	}
}
