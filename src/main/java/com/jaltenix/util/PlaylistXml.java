/*
 * Loads and saves playlists as XML files. readPlaylist runs a namespace-aware SAX parse of a file
 * with PlaylistHandler and returns the collected AudioInfo list. writePlaylist serializes a list
 * of AudioInfo into a playlist document with one child element per field, using the tag names the
 * handler reads, and then replaces the target file with it. A round trip keeps only what survives
 * as text: a null string comes back as the text null.
 */
package com.jaltenix.util;

import android.util.Xml;

import com.jaltenix.player.entity.AudioInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlSerializer;

public final class PlaylistXml {
		public static ArrayList readPlaylist(String xmlfile) {
			SAXParserFactory factory = null;
			XMLReader xmlReader = null;
			PlaylistHandler playlistHandler = new PlaylistHandler();
			// Any caught failure returns this empty list, even after a partial parse, because the
			// handler's items are taken only once parse completes.
			ArrayList list = new ArrayList();
			try {
				factory = SAXParserFactory.newInstance();
				// PlaylistHandler matches tags by localName, which only a namespace-aware parser sets.
				factory.setNamespaceAware(true);
				SAXParser parser=factory.newSAXParser();
				xmlReader = parser.getXMLReader();
				//禁用外部实体，解析器不支持时忽略
				try {
					xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException e) {
				}
				xmlReader.setContentHandler(playlistHandler);
				// Giving the parser a byte stream lets it pick the encoding from the XML
				// declaration, which writePlaylist sets to UTF-8.
				InputSource inputSource = new InputSource(new FileInputStream(new File(xmlfile)));
			
				//解析获取的Xml
				xmlReader.parse(inputSource);
				list = playlistHandler.getItems();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
			return list;
		}
		
		@SuppressWarnings("unchecked")
		public static void writePlaylist(ArrayList xml,String xmlName) {
			// xmlName must contain a dot after its last slash: for "/sdcard/list" lastIndexOf(".")
			// is -1, so substring throws StringIndexOutOfBoundsException and nothing is written.
			String xmlFileString = xmlName.substring(xmlName.lastIndexOf("/")+1,xmlName.lastIndexOf(".")); 
			XmlSerializer xmlSerializer = Xml.newSerializer();
			StringWriter sw = new StringWriter();

			// An empty list writes nothing, so an existing file at xmlName keeps its old playlist.
			if (xml.size() > 0) {
				try {
					xmlSerializer.setOutput(sw);
					// Writes an XML declaration naming UTF-8 with standalone set to yes.
					xmlSerializer.startDocument("UTF-8", true);
					xmlSerializer.startTag("", "playlist");
					AudioInfo audioInfo;
					for (int i = 0; i < xml.size(); i++) {
						// The raw list is cast item by item; an element that is not an AudioInfo
						// throws ClassCastException, which none of the catches below handle.
						audioInfo = (AudioInfo) xml.get(i);
						xmlSerializer.startTag("", "AudioInfo");

						xmlSerializer.startTag("", "id");
						// Each value goes through "" + value, so numbers and booleans become their
						// decimal or true/false text. A null String becomes the literal text null,
						// which the handler reads back as that four-letter string.
						xmlSerializer.text("" + audioInfo.getId());
						xmlSerializer.endTag("", "id");

						xmlSerializer.startTag("", "data");
						xmlSerializer.text("" + audioInfo.getData());
						xmlSerializer.endTag("", "data");

						xmlSerializer.startTag("", "displayname");
						xmlSerializer.text("" + audioInfo.getDisplayName());
						xmlSerializer.endTag("", "displayname");

						xmlSerializer.startTag("", "size");
						xmlSerializer.text("" + audioInfo.getSize());
						xmlSerializer.endTag("", "size");

						xmlSerializer.startTag("", "dateAdded");
						xmlSerializer.text("" + audioInfo.getDateAdded());
						xmlSerializer.endTag("", "dateAdded");

						xmlSerializer.startTag("", "dateModified");
						xmlSerializer.text("" + audioInfo.getDateModified());
						xmlSerializer.endTag("", "dateModified");

						xmlSerializer.startTag("", "title");
						xmlSerializer.text("" + audioInfo.getTitle());
						xmlSerializer.endTag("", "title");

						xmlSerializer.startTag("", "duration");
						xmlSerializer.text("" + audioInfo.getDuration());
						xmlSerializer.endTag("", "duration");

						xmlSerializer.startTag("", "artistId");
						xmlSerializer.text("" + audioInfo.getArtistId());
						xmlSerializer.endTag("", "artistId");

						xmlSerializer.startTag("", "albumId");
						xmlSerializer.text("" + audioInfo.getAlbumId());
						xmlSerializer.endTag("", "albumId");

						xmlSerializer.startTag("", "year");
						xmlSerializer.text("" + audioInfo.getYear());
						xmlSerializer.endTag("", "year");

						xmlSerializer.startTag("", "bookmark");
						xmlSerializer.text("" + audioInfo.getBookMark());
						xmlSerializer.endTag("", "bookmark");
						
						xmlSerializer.startTag("", "lrcData");
						xmlSerializer.text("" + audioInfo.getLrcData());
						xmlSerializer.endTag("", "lrcData");	
						
						xmlSerializer.startTag("", "picData");
						xmlSerializer.text("" + audioInfo.getPicData());
						xmlSerializer.endTag("", "picData");

						xmlSerializer.startTag("", "album");
						xmlSerializer.text("" + audioInfo.getAlbum());
						xmlSerializer.endTag("", "album");

						xmlSerializer.startTag("", "artist");
						xmlSerializer.text("" + audioInfo.getArtist());
						xmlSerializer.endTag("", "artist");

						xmlSerializer.startTag("", "lpDownOnce");
						xmlSerializer.text("" + audioInfo.getLpDownOnce());
						xmlSerializer.endTag("", "lpDownOnce");

						xmlSerializer.startTag("", "uuid");
						xmlSerializer.text("" + audioInfo.getUuid());
						xmlSerializer.endTag("", "uuid");

						xmlSerializer.startTag("", "type");
						xmlSerializer.text("" + audioInfo.getType());
						xmlSerializer.endTag("", "type");

						xmlSerializer.startTag("", "smallpicurl");
						xmlSerializer.text("" + audioInfo.getSmallPicUrl());
						xmlSerializer.endTag("", "smallpicurl");

						xmlSerializer.startTag("", "bigpicurl");
						xmlSerializer.text("" + audioInfo.getBigPicUrl());
						xmlSerializer.endTag("", "bigpicurl");
					
						xmlSerializer.startTag("", "description");
						xmlSerializer.text("" + audioInfo.getDescription());
						xmlSerializer.endTag("", "description");

						xmlSerializer.startTag("", "isplaying");
						xmlSerializer.text("" + audioInfo.getPlaying());
						xmlSerializer.endTag("", "isplaying");

						xmlSerializer.startTag("", "isselected");
						xmlSerializer.text("" + audioInfo.getSelected());
						xmlSerializer.endTag("", "isselected");

						xmlSerializer.endTag("", "AudioInfo");
					}
					xmlSerializer.endTag("", "playlist");

					xmlSerializer.endDocument();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					// A serializer failure returns before the file is touched, since the document
					// so far exists only in the StringWriter.
					return;
				} catch (IllegalStateException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}

				BufferedWriter writer = null;
				BufferedReader inputReader = null;
				try {
					// Because the whole document is built in memory first, the old file is deleted
					// only after serialization has succeeded.
					File tempFile = new File(xmlName);
					if(tempFile.exists()){
						tempFile.delete();
					}
					inputReader = new BufferedReader(new StringReader(sw
							.toString()));
					// FileWriter uses the platform default charset, which on Android is UTF-8,
					// matching the declaration written above.
					writer = new BufferedWriter(new FileWriter(tempFile));
					char[] cs = new char[1024];
					int len;
					// Copies the serialized text to the file in 1024-char chunks until read
					// returns -1.
					while ((len = inputReader.read(cs)) != -1) {
						writer.write(cs, 0, len);
					}
					writer.flush();
					inputReader.close();
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (inputReader != null) {
						try {
							inputReader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
}
