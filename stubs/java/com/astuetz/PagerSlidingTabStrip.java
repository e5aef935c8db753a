package com.astuetz;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the tab strip library: a row of the pager's page titles, the current one
 * highlighted; a tap selects its page, and page changes are handed on to the listener set.
 */
public class PagerSlidingTabStrip extends LinearLayout {

	/** told of the pager's page changes */
	public ViewPager.OnPageChangeListener delegatePageListener;
	private ViewPager pager;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegatePageListener = listener;
	}

	/**
	 * Unlike the library, which throws IllegalStateException when the pager has no adapter, this
	 * stub fails with a NullPointerException at getCount.
	 */
	public final void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int page) {
				select(page);
				if (delegatePageListener != null) delegatePageListener.onPageSelected(page);
			}

			public void onPageScrollStateChanged(int state) {
				if (delegatePageListener != null) delegatePageListener.onPageScrollStateChanged(state);
			}

			public void onPageScrolled(int page, float offset, int offsetPixels) {
				if (delegatePageListener != null) delegatePageListener.onPageScrolled(page, offset, offsetPixels);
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
					pager.setCurrentItem(page);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		select(pager.getCurrentItem());
	}

	/**
	 * The current tab is marked only by text and background colour. The library's strip scrolls
	 * horizontally and draws an indicator line under the current tab.
	 */
	private void select(int page) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setTextColor(i == page ? Color.WHITE : Color.LTGRAY);
			tab.setBackgroundColor(i == page ? Color.rgb(0x1b, 0x5e, 0x20) : Color.TRANSPARENT);
		}
	}
}
