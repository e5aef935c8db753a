/*
 * Runnable that, when run, calls refreshData on the HorizontalPagerActivity it holds.
 */
package com.nordezo.frontpageslib;

final class DeferredUpdater implements Runnable {

    final HorizontalPagerActivity activity;
    
    DeferredUpdater(HorizontalPagerActivity activity) {
        this.activity = activity;
        
    }

    final public void run() {
        activity.refreshData();
    }

}
