/*
 * Turns saved XML lists into objects. Song lists go to SongListParser, and the categories file is
 * parsed here with DOM, each item element becoming a CateItemInfo built from the text of its child
 * elements. Both read methods report any failure by returning null rather than throwing.
 */
package com.jaltenix.util;

import com.jaltenix.player.entity.CateItemInfo;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the saved lists: the online categories file (one &lt;item&gt; per category with uuid,
 * name, description, logo, type, url) and song lists (the &lt;item&gt; songs SongListParser reads).
 */
public final class PlaylistReader {

	public PlaylistReader() {
	}

	/**
	 * Songs (AudioInfo) of a saved song list; null when it cannot be read.
	 */
	public ArrayList read(InputStream inputStream) {
		return new SongListParser().parse(inputStream);
	}

	/**
	 * Categories (CateItemInfo) of the categories file at path; null when it cannot be read.
	 */
	public ArrayList readPlaylist(String path) {
		try {
			InputStream in = new FileInputStream(path);
			Document document;
			try {
				// The stream is closed in finally, so it is released even when parsing throws.
				document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
			// getElementsByTagName searches all descendants, so item elements nested at any depth
			// count, not only the root's direct children.
			NodeList items = document.getDocumentElement().getElementsByTagName("item");
			ArrayList categories = new ArrayList(items.getLength());
			for (int i = 0; i < items.getLength(); i++) {
				Element item = (Element) items.item(i);
				CateItemInfo info = new CateItemInfo();
				info.setUuid(childText(item, "uuid"));
				info.setName(childText(item, "name"));
				info.setDescription(childText(item, "description"));
				info.setLogo(childText(item, "logo"));
				// An absent or non-numeric type makes parseInt throw, and the catch below then
				// turns the whole file's result into null.
				info.setType(Integer.parseInt(childText(item, "type")));
				info.setUrl(childText(item, "url"));
				categories.add(info);
			}
			return categories;
		} catch (Exception e) {
			LogUtil.error("PlaylistReader", "readPlaylist " + path + ": " + e);
			return null;
		}
	}

	/**
	 * Returns the trimmed text of the first descendant with that tag, or an empty string when
	 * there is none, so a missing field never gives null.
	 */
	private static String childText(Element parent, String name) {
		NodeList nodes = parent.getElementsByTagName(name);
		if (nodes.getLength() == 0) {
			return "";
		}
		Node node = nodes.item(0);
		return node.getTextContent().trim();
	}
}
