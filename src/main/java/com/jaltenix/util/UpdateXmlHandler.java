/*
 * SAX handler that keeps the trimmed text of the last md5, description and downloadurl elements
 * seen. The getters return complete values only after parsing has ended.
 */
package com.jaltenix.util;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the update answer: &lt;update&gt;&lt;description/&gt;&lt;downloadurl/&gt;&lt;md5/&gt;&lt;/update&gt;.
 * A description of "-1" (or none) means there is no newer version.
 */
final class UpdateXmlHandler extends DefaultHandler {
	final CheckUpdateThread thread;
	private final StringBuilder text = new StringBuilder();
	private String md5;
	private String description;
	private String downloadUrl;

	UpdateXmlHandler(CheckUpdateThread thread) {
		this.thread = thread;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Clearing at each start tag keeps a parent's leading text out of its child's value.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// the parser is not namespace aware, so the name is in qName
		String value = text.toString().trim();
		// A repeated element overwrites the earlier value, and an element never seen leaves its
		// field null.
		if (qName.equals("md5")) {
			md5 = value;
		} else if (qName.equals("description")) {
			description = value;
		} else if (qName.equals("downloadurl")) {
			downloadUrl = value;
		}
		text.setLength(0);
	}

	String getMd5() {
		return md5;
	}

	String getDescription() {
		return description;
	}

	String getDownloadUrl() {
		return downloadUrl;
	}
}
