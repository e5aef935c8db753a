/*
 * Listens to scrolling in HorizontalPagerActivity's pager and resets the header's vertical
 * translation to zero on every scroll callback. Page selection and scroll-state changes do
 * nothing.
 */
package com.nordezo.frontpageslib;

import androidx.viewpager.widget.ViewPager;

final class HorizontalPageChangeListener implements ViewPager.OnPageChangeListener {
    final HorizontalPagerActivity activity;

    HorizontalPageChangeListener(HorizontalPagerActivity activity) {
        this.activity = activity;
    }

    final public void onPageSelected(final int page) {   }

    final public void onPageScrollStateChanged(final int scrollingState) {   }

    final public void onPageScrolled(final int page, final  float positionOffset, final  int positionOffsetPixels) {
        activity.headerView.setTranslationY(0.0F);
    }
}
