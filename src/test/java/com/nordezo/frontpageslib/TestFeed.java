/*
 * Serves a fixed front-pages XML from a MockWebServer and records every request, so tests can
 * check what the app asked for and with which headers. The constructor starts the server and
 * points the static AppConfig.XML_DATA_URL at it. That setting is shared across the whole test
 * run, so each new TestFeed redirects the app, and the caller must shut down the previous server.
 * waitFor is how tests let background downloads and main-thread callbacks run.
 */
package com.nordezo.frontpageslib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import okio.Buffer;

/**
 * Test helper: a feed served on this machine that asks Basic credentials, answers /img/… with a
 * small PNG and anything else with its XML, where IMG stands for the image address.
 */
final class TestFeed {

	/**
	 * Three items share the first category and one uses another. A has every element, B lacks a
	 * source, C lacks a webpage, and P has no images or links at all.
	 */
	static final String PAGES = "<frontpages>"
			+ "<frontpage><title>A</title><category>Αθλητική</category><thumbnail>IMG/ta</thumbnail><fullpage>IMG/a</fullpage>"
			+ "<webpage>http://w/a</webpage><source>http://s/a</source></frontpage>"
			+ "<frontpage><title>B</title><category>Αθλητική</category><thumbnail>IMG/tb</thumbnail><fullpage>IMG/b</fullpage><webpage>http://w/b</webpage></frontpage>"
			+ "<frontpage><title>C</title><category>Αθλητική</category><thumbnail>IMG/tc</thumbnail><fullpage>IMG/c</fullpage><source>http://s/c</source></frontpage>"
			+ "<frontpage><title>P</title><category>Πολιτική</category></frontpage></frontpages>";

	final MockWebServer server = new MockWebServer();
	/**
	 * The dispatcher adds from the server's threads while tests read from the test thread, so a
	 * copy-on-write list avoids concurrent-modification failures.
	 */
	final List<RecordedRequest> requests = new CopyOnWriteArrayList<RecordedRequest>();

	TestFeed(final String xml) throws IOException {
		// Only warnings are logged, which keeps MockWebServer's per-request info lines out of the
		// test output.
		Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				requests.add(request);
				// Any request without an Authorization header gets a Basic challenge. Any header
				// value is then accepted, because its content is never compared.
				if (request.getHeader("Authorization") == null) {
					return new MockResponse().setResponseCode(401).addHeader("WWW-Authenticate", "Basic realm=\"feed\"");
				}
				if (request.getPath().startsWith("/img/")) {
					return new MockResponse().setBody(new Buffer().write(png()));
				}
				return new MockResponse().setBody(xml.replace("IMG", server.url("/img").toString()));
			}
		});
		server.start();
		// The app's feed requests therefore start with /f/, which feedRequests and lastPath filter
		// on.
		AppConfig.XML_DATA_URL = server.url("/f/").toString();
	}

	private static byte[] png() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Any valid PNG is enough. A blank 40 by 60 image keeps the body small while still
			// decoding as a picture.
			ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** How many requests asked for the feed itself, images aside. */
	long feedRequests() {
		return requests.stream().filter(request -> request.getPath().startsWith("/f/")).count();
	}

	/** The path of the last feed request that carried credentials. */
	String lastPath() {
		// Walks backwards so that the newest matching request wins. It returns null when no
		// authorized feed request has been made.
		for (int i = requests.size() - 1; i >= 0; i--) {
			RecordedRequest request = requests.get(i);
			if (request.getHeader("Authorization") != null && request.getPath().startsWith("/f/")) return request.getPath();
		}
		return null;
	}

	/** Runs the main thread, with its clock, until done or ten seconds have passed. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each round sleeps 50 ms of real time for the server and download threads, then advances
		// the main looper's clock by 50 ms. The condition is checked before every round, so a
		// supplier that is already true skips the loop entirely.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// The final idle runs whatever is already due, even when the loop stopped because done
		// became true.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
