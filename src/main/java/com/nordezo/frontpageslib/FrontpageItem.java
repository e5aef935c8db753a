/*
 * Record for one parsed frontpage, filled field by field by the parser's listeners.
 */
package com.nordezo.frontpageslib;

import java.net.URL;

public final class FrontpageItem  {

    String title;
    String category;
    int categoryIndex;

    URL thumbnail;
    URL fullPage;
    URL webPage;
    URL source;
    
}
