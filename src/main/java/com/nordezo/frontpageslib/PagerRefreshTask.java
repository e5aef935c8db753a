/*
 * Reads the pager's current item when it runs rather than the page that was selected, and the +100
 * matches the ids FrontpagePagerAdapter gives its pages.
 */
package com.nordezo.frontpageslib;

/** Shows the current page's title, lets its view decide on swipes and updates the share view. */
final class PagerRefreshTask implements Runnable {

    final PagerActivity activity;

    PagerRefreshTask(PagerActivity activity) {
        this.activity = activity;
    }

    final public void run() {
        int current = activity.viewPager.getCurrentItem();
        activity.getSupportActionBar().setTitle(activity.extras.getStringArrayList("titles").get(current));
        activity.viewPager.setPageId(current + 100);
        activity.updateShareButton();
    }
}
