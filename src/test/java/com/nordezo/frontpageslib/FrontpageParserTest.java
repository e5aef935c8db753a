/*
 * Runs FrontpageParser against a TestFeed server, checking the request path and credentials,
 * categories and titles, unparsable URLs and what a truncated or unreachable feed gives back.
 */
package com.nordezo.frontpageslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrontpageParserTest {

	/**
	 * Type 2, month 2, day 5: the path is the type, the one-based month and the day, two digits
	 * each, so this asks for /f/20305.
	 */
	static List<FrontpageItem> load() {
		return new FrontpageParser(2, 2, 5, "u", "p", AppConfig.XML_DATA_URL).loadFrontpages();
	}

	@Test
	public void asksTypeMonthAndDayAndAnswersTheChallenge() throws Exception {
		TestFeed feed = new TestFeed("<frontpages><frontpage><title>T</title></frontpage></frontpages>");
		assertEquals(1, load().size());
		// The first request goes out bare and the next carries Basic credentials, so the parser
		// answers the server's challenge.
		assertNull(feed.requests.get(0).getHeader("Authorization"));
		assertEquals("/f/20305", feed.lastPath());
		assertEquals("Basic dTpw", feed.requests.get(1).getHeader("Authorization"));
		feed.server.shutdown();
	}

	@Test
	public void categoriesTitlesAndMalformedUrls() throws Exception {
		TestFeed feed = new TestFeed("<frontpages>"
				+ "<frontpage><source>http://s/early</source><title>T0</title><category>Πολιτική</category>"
				+ "<webpage>not a url</webpage><fullpage>http://f/0</fullpage></frontpage>"
				+ "<frontpage><title>T1</title><category>Αθλητική</category></frontpage>"
				+ "<frontpage><title>T2</title><category>Οικονομική</category></frontpage>"
				+ "<frontpage><title>T3</title><category>Τοπική</category></frontpage>"
				+ "<frontpage><title>T4</title><category>Άλλη</category></frontpage></frontpages>");
		List<FrontpageItem> items = load();
		for (int i = 0; i < 4; i++) {
			assertEquals("T" + i, items.get(i).title);
			assertEquals(i, items.get(i).categoryIndex);
		}
		// An unknown category keeps its text but gets index -1, which the main screen and the
		// widget skip.
		assertEquals(-1, items.get(4).categoryIndex);
		assertEquals("Άλλη", items.get(4).category);
		// The source, given before the title, comes out null, as does the unparsable web page,
		// while the full page still parses.
		assertNull(items.get(0).source);
		assertNull(items.get(0).webPage);
		assertEquals("http://f/0", items.get(0).fullPage.toString());
		assertNull(items.get(1).fullPage);
		feed.server.shutdown();
	}

	@Test
	public void aFailedFetchGivesWhatWasRead() throws Exception {
		TestFeed feed = new TestFeed("<frontpages><frontpage><title>A</title></frontpage><frontpage><title>B</tit");
		List<FrontpageItem> items = load();
		// Items finished before the cut are kept; the half-read second one is dropped.
		assertEquals(1, items.size());
		assertEquals("A", items.get(0).title);
		feed.server.shutdown();
		assertTrue(load().isEmpty());
	}
}
