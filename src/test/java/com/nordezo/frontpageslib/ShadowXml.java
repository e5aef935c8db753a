/*
 * Replaces android.util.Xml.parse for tests with the JDK's SAX parser. Each call builds its own
 * factory and reader and passes the caller's handler every event. It returns only after the whole
 * stream is parsed. No parser state is kept between calls.
 */
package com.nordezo.frontpageslib;

import android.util.Xml;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Part of the host: Robolectric lacks the native expat parser behind android.util.Xml.parse (a
 * device has it), so this shadow, named in robolectric.properties, parses with the JDK's SAX
 * parser as expat does: namespace-aware, in the given encoding.
 */
@Implements(Xml.class)
public class ShadowXml {

	@Implementation
	public static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(handler);
		InputSource source = new InputSource(in);
		// Xml.Encoding constants use underscores, as in UTF_8 or ISO_8859_1, but the charset names
		// an InputSource expects use hyphens, so UTF_8 becomes UTF-8.
		source.setEncoding(encoding.name().replace('_', '-'));
		// Malformed input is not caught here: the SAX exception reaches the caller through the
		// throws clause.
		reader.parse(source);
	}
}
