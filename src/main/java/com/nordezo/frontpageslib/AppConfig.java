/*
 * Static settings read by the screens, both refresh tasks and the image interceptor; each array
 * has four entries, one per appType from 0 to 3.
 */
package com.nordezo.frontpageslib;

/**
 * Per-app settings; each array is indexed by appType, which the manifest meta-data "AppType" sets.
 * The feed points at the feed stand-in on this machine; a run or a test may point it elsewhere.
 */
public final class AppConfig {

	/**
	 * At 3 the category pager has one page, fixed on category 1.
	 */
	static int appType = 3;

	static String[] trackerIds = { "UA-0000000-1", "UA-0000000-2", "UA-0000000-3", "UA-0000000-4" };
	static String[] adUnitIds = { "/0000/general_banner", "/0000/sports_banner", "/0000/financial_banner", "/0000/sportspress_banner" };
	static String[] productIds = { "remove_ads_general", "remove_ads_sports", "remove_ads_financial", "remove_ads_sportspress" };
	static String[] colors = { "#1565C0", "#2E7D32", "#EF6C00", "#1B5E20" };
	static String[] appTitles = { "Front Pages", "Sports Front Pages", "Financial Front Pages", "Sports Press" };

	static String XML_DATA_URL = "http://localhost:8765/frontpages/";
	/**
	 * Both refresh tasks pass these credentials to the parser.
	 */
	static String username = "reader";
	static String password = "frontpages";
}
