/*
 * Handles the end of a category element by saving its text as the item's category and, on an exact
 * match with one of four known names, that name's position as categoryIndex.
 */
package com.nordezo.frontpageslib;

import android.sax.EndTextElementListener;

final class CategoryListener implements EndTextElementListener {

    final FrontpageParser parser;
    final FrontpageItem item;

    CategoryListener(final FrontpageParser parser, final FrontpageItem item) {
        this.parser = parser;
        this.item = item;
    }

    final public void end(final String body) {
    	String[] categories = {
    			"Πολιτική",
    			"Αθλητική",
    			"Οικονομική",
    	        "Τοπική",
    	        
    	};
    	
    	// Look up the category index
    	
    	for (int i = 0;i<4;i++){
    		if (body.equals(categories[i])) {
    			// With no match categoryIndex keeps its value, which is -1 after TitleListener's
    			// reset.
    			this.item.categoryIndex = i;
    		}
    		
    	}
    	
    	
    	this.item.category = body;
    }

}
