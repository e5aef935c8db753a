/*
 * Routes a click to PagerActivity.viewSource, which in the tests opens the current page's source
 * URL.
 */
package com.nordezo.frontpageslib;

import android.view.View;

final class SourceClickListener implements View.OnClickListener {

    final PagerActivity activity;

    SourceClickListener(PagerActivity activity) {
        this.activity = activity;
    }

    final public void onClick(View view) {
        activity.viewSource();
    }
}
