package com.nordezo.frontpageslib;

import android.support.v4.view.cz;

final class PagerPageChangeListener implements cz {

    final PagerActivity activity;

    PagerPageChangeListener(PagerActivity activity) {
        this.activity = activity;
    }

    /** A selected page brings the screen in line with it through the activity's refreshTask. */
    final public void a(final int page) {
        activity.handler.post(activity.refreshTask);
    }

    final public void b(final int scrollingState) {   }

    final public void a(final int page, final float positionOffset, final int positionOffsetPixels) {   }
}
