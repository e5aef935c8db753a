package com.astuetz;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.view.cz;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Stand-in for the tab strip library: a row of the pager's page titles, the current one
 * highlighted; a tap selects its page, and page changes are handed on to field a.
 */
public class PagerSlidingTabStrip extends LinearLayout {

	/** told of the pager's page changes */
	public cz a;
	private ViewPager pager;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** setViewPager */
	public final void a(ViewPager viewPager) {
		pager = viewPager;
		pager.a(new cz() {
			public void a(int page) {
				select(page);
				if (a != null) a.a(page);
			}

			public void b(int state) {
				if (a != null) a.b(state);
			}

			public void a(int page, float offset, int offsetPixels) {
				if (a != null) a.a(page, offset, offsetPixels);
			}
		});
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int page = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(8, 16, 8, 16);
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pager.a(page);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		select(pager.b());
	}

	private void select(int page) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setTextColor(i == page ? Color.WHITE : Color.LTGRAY);
			tab.setBackgroundColor(i == page ? Color.rgb(0x1b, 0x5e, 0x20) : Color.TRANSPARENT);
		}
	}
}
