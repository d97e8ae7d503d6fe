/*
 * Declares the one method that search-result parsers implement: read an input stream and return
 * the parsed entries, passing XML and I/O errors to the caller.
 */
package com.jaltenix.lyric;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 歌词搜索结果的解析
 * 
 **/
public abstract class LyricParser {

    public abstract ArrayList parseStream(final InputStream is) throws IOException, ParserConfigurationException, SAXException;
}
