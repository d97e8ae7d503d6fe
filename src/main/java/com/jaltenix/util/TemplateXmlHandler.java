/*
 * SAX handler that collects element text in one buffer, cleared at every start and end tag. As a
 * result, endElement sees only the text written directly before that closing tag.
 */
package com.jaltenix.util;

import java.io.FileOutputStream;
import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import unnamed.AppConstants;

/**
 * Reads the survey answer &lt;vote&gt;&lt;result/&gt;&lt;template/&gt;&lt;/vote&gt;: result goes to
 * CheckforQuestion.queryResult, the template page to cacheDir/template.html.
 */
final class TemplateXmlHandler extends DefaultHandler {
	final CheckforQuestion question;
	private final StringBuilder text = new StringBuilder();

	TemplateXmlHandler(CheckforQuestion question) {
		this.question = question;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Clearing here drops any text or whitespace that came before a child element began.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Elements are matched on qName, so a prefixed name such as x:result would not match.
		if (qName.equals("result")) {
			CheckforQuestion.queryResult = text.toString().trim();
		} else if (qName.equals("template")) {
			// Each template element overwrites the same file, and its text is always written as
			// UTF-8.
			String path = FileUtils.ensureDirectory(AppConstants.cacheDir + "template.html");
			try {
				FileOutputStream out = new FileOutputStream(path);
				try {
					out.write(text.toString().getBytes("utf-8"));
				} finally {
					out.close();
				}
			} catch (IOException e) {
				// Wrapping the IOException lets a write failure abort the parse through SAX's
				// checked exception.
				throw new SAXException(e);
			}
		}
		text.setLength(0);
	}
}
