/*
 * Routes a click to PagerActivity.shareArticle; the listener keeps no state of its own.
 */
package com.nordezo.frontpageslib;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

    final PagerActivity activity;

    ShareClickListener(PagerActivity activity) {
        this.activity = activity;
    }

    final public void onClick(View view) {
        activity.shareArticle();
    }
}
