/*
 * At the end of each frontpage element, adds a field-by-field copy of the shared scratch item to
 * the result list.
 */
package com.nordezo.frontpageslib;

import android.sax.EndElementListener;

import java.util.List;

final class ItemCollector implements EndElementListener {

    final FrontpageParser parser;
    final int categoryIndex;
    final FrontpageItem current;
    final List items;

    ItemCollector(final FrontpageParser parser, final FrontpageItem current, final List items) {
        this.parser = parser;
        // This is fixed at -1, so the check in end always passes and every frontpage is collected.
        this.categoryIndex = -1;
        this.current =current;
        this.items = items;
    }

    
    final public void end() {
    	if (this.categoryIndex == -1 || this.current.categoryIndex == this.categoryIndex){
    		// The copy is needed because the same scratch item is filled again for the next
    		// element.
    		FrontpageItem copy = new FrontpageItem();
    		copy.title = this.current.title;
    		copy.category = this.current.category;
    		copy.categoryIndex = this.current.categoryIndex;
    		copy.thumbnail = this.current.thumbnail;
    		copy.fullPage = this.current.fullPage;
    		copy.webPage = this.current.webPage;
    		copy.source = this.current.source;
    		this.items.add(copy);
    		
    	}
    }

}
