/*
 * Parses an online song-list stream with SAX, lets a SongListHandler collect the songs, and always
 * closes the stream it was given.
 */
package com.jaltenix.util;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 解析在线歌曲列表(每个item一首歌),由SongListHandler生成AudioInfo
 */
public final class SongListParser {

	StringBuilder textBuffer = new StringBuilder();

	public SongListParser() {
	}

	/**
	 * 返回AudioInfo列表,解析失败时返回null
	 */
	public ArrayList parse(InputStream inputStream) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// SongListHandler matches localName
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			// A new handler is built for every call, so songs from one parse never carry over into
			// the next.
			SongListHandler handler = new SongListHandler(this);
			reader.setContentHandler(handler);
			// Any parser-setup, parse or I/O failure lands in the catch and yields null instead of
			// a partial list.
			reader.parse(new InputSource(inputStream));
			return handler.getSongs();
		} catch (Exception e) {
			LogUtil.error("SongListParser", "parse error: " + e);
			return null;
		} finally {
			// Errors while closing are swallowed so they cannot replace the result or the null
			// already chosen.
			try {
				inputStream.close();
			} catch (Exception e) {
			}
		}
	}
}
