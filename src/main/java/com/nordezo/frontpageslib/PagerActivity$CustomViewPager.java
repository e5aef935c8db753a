package com.nordezo.frontpageslib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that lets the FrontpageImageView with id pageId allow or block swipes, one direction
 * at a time.
 */
public class PagerActivity$CustomViewPager extends ViewPager {
	private int pageId;

	public PagerActivity$CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public PagerActivity$CustomViewPager(Context context) {
		super(context);

	}

	public final void setPageId(int value) {
		pageId = value;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// A pageId of 0 or below skips this check. Any exception here falls through to the
		// ACTION_DOWN-only rule below.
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
		return (event.getAction() & 0xff) == 0 ? super.onInterceptTouchEvent(event) : false;
	}

}
