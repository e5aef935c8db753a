/*
 * Posts the activity's single refresh task to its handler on each selection instead of running it
 * inline, so the update runs later from the handler's queue; scroll callbacks do nothing.
 */
package com.nordezo.frontpageslib;

import androidx.viewpager.widget.ViewPager;

final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final PagerActivity activity;

    PagerPageChangeListener(PagerActivity activity) {
        this.activity = activity;
    }

    /** A selected page brings the screen in line with it through the activity's refreshTask. */
    final public void onPageSelected(final int page) {
        activity.handler.post(activity.refreshTask);
    }

    final public void onPageScrollStateChanged(final int scrollingState) {   }

    final public void onPageScrolled(final int page, final float positionOffset, final int positionOffsetPixels) {   }
}
