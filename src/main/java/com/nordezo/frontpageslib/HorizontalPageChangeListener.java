package com.nordezo.frontpageslib;

import android.support.v4.view.cz;

final class HorizontalPageChangeListener implements cz {
    final HorizontalPagerActivity activity;

    HorizontalPageChangeListener(HorizontalPagerActivity activity) {
        this.activity = activity;
    }

    final public void a(final int page) {   }

    final public void b(final int scrollingState) {   }

    /**
     * Every scroll callback sets headerView's translationY back to 0, whatever the offset.
     */
    final public void a(final int page, final  float positionOffset, final  int positionOffsetPixels) {
        activity.headerView.setTranslationY(0.0F);
    }
}
