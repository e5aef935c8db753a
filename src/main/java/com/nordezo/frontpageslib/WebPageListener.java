/*
 * Saves the text of a webpage element as a URL on the shared item.
 */
package com.nordezo.frontpageslib;

import android.sax.EndTextElementListener;

import java.net.MalformedURLException;
import java.net.URL;

final class WebPageListener implements EndTextElementListener {

    final FrontpageParser parser;
    final FrontpageItem item;

    WebPageListener(final FrontpageParser parser, final FrontpageItem item) {
        this.parser = parser;
        this.item = item;
    }

    final public void end(final String body) {
    	try {
    		
    		this.item.webPage = new URL(body);
    	} catch (MalformedURLException e) {
    		
			// On a malformed URL only the stack trace is printed, and the field stays null after
			// TitleListener's reset.
			e.printStackTrace();
		
		}
    }

}
