/*
 * Starts a new item at each title by saving the title and clearing every other field, with
 * categoryIndex left at -1 until a category matches.
 */
package com.nordezo.frontpageslib;

import android.sax.EndTextElementListener;

final class TitleListener implements EndTextElementListener {

    final FrontpageParser parser;
    final FrontpageItem item;

    TitleListener(final FrontpageParser parser, final FrontpageItem item) {
        this.parser = parser;
        this.item = item;
    }

    final public void end(final String body) {
    	this.item.title = body;
    	this.item.category = null;
    	this.item.categoryIndex = -1;

    	this.item.thumbnail = null;
    	this.item.fullPage = null;
    	this.item.webPage = null;

    	this.item.source = null;

    }

}
