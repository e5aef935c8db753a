/*
 * Downloads the frontpages XML feed for one date and turns each frontpage element into a
 * FrontpageItem. The constructor builds the feed URL and installs credentials for the whole
 * process. loadFrontpages attaches one shared scratch item to a listener for each child element,
 * streams the XML through Android's SAX helper, and adds a copy of the scratch item to the result
 * at the end of each frontpage element. TitleListener clears every other field, so in each
 * frontpage element the title must come before the other children or their values are lost.
 */
package com.nordezo.frontpageslib;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class FrontpageParser {

	private final URL feedUrl;

	protected FrontpageParser(int appType, int month, int day, String username, String password, String XML_DATA_URL) {

		try {

			// Authenticator.setDefault is global, so these credentials now answer for every URL
			// connection in the process.
			Authenticator.setDefault(new CredentialsAuthenticator(this, password, username));
			StringBuilder b = new StringBuilder(XML_DATA_URL);
			
			
			// The month arrives zero-based and is shifted by one, then both parts are padded to
			// two digits: month 0, day 5 give "01" and "05".
			String monthString = String.format("%2s", Integer.toString(month+1)).replace(' ', '0');
			String dayString = String.format("%2s", Integer.toString(day)).replace(' ', '0');
		

			// For example, appType 2 with those values appends "20105" to the base URL.
			b.append(appType).append(monthString).append(dayString);
			
			
			this.feedUrl = new URL(b.toString());
		} catch (final MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

	private InputStream openStream() {
		try {

			return feedUrl.openConnection().getInputStream();
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}
	}

	public final List<FrontpageItem> loadFrontpages() {
		// All listeners write into this one mutable item, and ItemCollector copies it so later
		// elements cannot overwrite entries already collected.
		final FrontpageItem current = new FrontpageItem();
		final RootElement root = new RootElement("frontpages");
		final List<FrontpageItem> items = new ArrayList<FrontpageItem>();

		final Element item = root.getChild("frontpage");

		item.setEndElementListener(new ItemCollector(this, current, items));
		item.getChild("title").setEndTextElementListener(new TitleListener(this, current));
		item.getChild("category").setEndTextElementListener(new CategoryListener(this, current));

		item.getChild("thumbnail").setEndTextElementListener(new ThumbnailListener(this, current));
		item.getChild("fullpage").setEndTextElementListener(new FullPageListener(this, current));
		item.getChild("webpage").setEndTextElementListener(new WebPageListener(this, current));
		item.getChild("source").setEndTextElementListener(new SourceListener(this, current));

		// Network and parse errors, including the RuntimeException from openStream, are only
		// logged. The items read so far are returned, possibly none, and the stream is closed.
		InputStream in = null;
		try {

			in = this.openStream();
			android.util.Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
		} catch (final Exception e) {

			Log.w("frontpages", e.toString());
		} finally {
			if (in != null) try { in.close(); } catch (final IOException e) { }
		}

		return items;
	}

}
