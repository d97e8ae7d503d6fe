/*
 * Rebuilds a list of AudioInfo objects from playlist XML during a SAX parse, reading the tags that
 * PlaylistXml.writePlaylist emits plus songname. startElement records the open tag name, clears
 * the list on playlist and starts a fresh item on AudioInfo. characters collects text into a
 * shared buffer while a tag name is set. endElement turns the buffered text into the matching
 * field, empties the buffer and the tag name, and appends the item when AudioInfo closes. The
 * three working fields carry state between these callbacks, and getItems gives the result once
 * parse returns.
 */
package com.jaltenix.util;

import com.jaltenix.player.entity.AudioInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class PlaylistHandler extends DefaultHandler {
		    //存储xml解析所得的一系列数据
			ArrayList items = new ArrayList();
		    //存储读取xml的当前标签名字
			String currentElement;
		    //暂时存储一个item
			AudioInfo currentItem;
		    //暂时存储当前的每一项字串
			StringBuilder textBuffer = new StringBuilder();
			
		    //得到找到的items
			public ArrayList getItems()
		    {
		        // Returns the handler's own list rather than a copy, so a later parse that opens a
		        // playlist element clears the list a caller already holds.
		        return items;
		    }
		    
		    //遍历到字符串时再此方法中获得
			public void characters(char[] ch, int start, int length) throws SAXException
		    {
		        // Text is buffered because SAX may split one element's text over several calls.
		        // Whitespace after a container start tag is also kept: for "<playlist>\n
		        // <AudioInfo>\n  <id>5</id>" the buffer holds "\n \n  5" when id closes, which is
		        // why every field strips newlines and whitespace. After any end tag currentElement
		        // is "", so text between a closing tag and the next opening tag is dropped.
		        if(!currentElement.equals(""))
		        {
		            textBuffer.append(ch,start,length);
		        }
		        super.characters(ch, start, length);
		    }
		    
		    //遍历到结束标签时删掉
			public void endElement(String uri, String localName, String qName) throws SAXException
		    {
		        super.endElement(uri, localName, qName);       
		        // The data, title, artist and album fields trim only the ends; other fields
		        // remove all whitespace. A field tag before any AudioInfo throws
		        // NullPointerException because currentItem is still null.
		        if(currentElement.equals("uuid"))
		        {
		            currentItem.setUuid(textBuffer.toString().replaceAll("\n","").replaceAll("\\s",""));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("artist"))
		        {
		        	currentItem.setArtist(textBuffer.toString().replaceAll("\n","").trim());
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("id"))
		        {
		        	// parseInt throws NumberFormatException for empty, non-numeric or
		        	// out-of-int-range text, such as "<id></id>". The exception is unchecked, so
		        	// it leaves parse and is not caught by PlaylistXml.readPlaylist either.
		        	currentItem.setId(Integer.parseInt(textBuffer.toString().replaceAll("\n","").replaceAll("\\s","")));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("size"))
		        {
		        	currentItem.setSize(Integer.parseInt(textBuffer.toString().replaceAll("\n","").replaceAll("\\s","")));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("bookmark"))
		        {
		        	currentItem.setBookMark(Integer.parseInt(textBuffer.toString().replaceAll("\n","").replaceAll("\\s","")));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("year"))
		        {
		        	currentItem.setYear(Integer.parseInt(textBuffer.toString().replaceAll("\n","").replaceAll("\\s","")));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("albumId"))
		        {
		        	currentItem.setAlbumId(Integer.parseInt(textBuffer.toString().replaceAll("\n","").replaceAll("\\s","")));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("artistId"))
		        {
		        	currentItem.setArtistId(Integer.parseInt(textBuffer.toString().replaceAll("\n","").replaceAll("\\s","")));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("dateAdded"))
		        {
		        	currentItem.setDateAdded(Integer.parseInt(textBuffer.toString().replaceAll("\n","").replaceAll("\\s","")));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("dateModified"))
		        {
		        	currentItem.setDateModified(Integer.parseInt(textBuffer.toString().replaceAll("\n","").replaceAll("\\s","")));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("title"))
		        {
		        	currentItem.setTitle(textBuffer.toString().replaceAll("\n","").trim());
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("lpDownOnce"))
		        {
		        	// Only the exact lowercase text true sets the flag; "True", "1" or an empty
		        	// tag all give false.
		        	currentItem.setLpDownOnce(textBuffer.toString().replaceAll("\n","").replaceAll("\\s","").equals("true")?true:false);
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("isplaying"))
		        {
		        	currentItem.setPlaying(textBuffer.toString().replaceAll("\n","").replaceAll("\\s","").equals("true")?true:false);
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("isselected"))
		        {
		        	currentItem.setSelected(textBuffer.toString().replaceAll("\n","").replaceAll("\\s","").equals("true")?true:false);
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("artist"))
		        {
		        	currentItem.setArtist(textBuffer.toString().replaceAll("\n","").replaceAll("\\s",""));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("songname"))
		        {
		        	// songname fills the same title field as title, so if an item has both,
		        	// whichever closes later wins.
		        	currentItem.setTitle(textBuffer.toString().replaceAll("\n","").trim());
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("album"))
		        {
		        	currentItem.setAlbum(textBuffer.toString().replaceAll("\n","").trim());
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("duration"))
		        {
		        	currentItem.setDuration(Integer.parseInt(textBuffer.toString().replaceAll("\n","").replaceAll("\\s","")));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("type"))
		        {
		        	currentItem.setType(textBuffer.toString().replaceAll("\n","").replaceAll("\\s",""));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("data"))
		        {
		        	currentItem.setData(textBuffer.toString().replaceAll("\n","").trim());
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("smallpicurl"))
		        {
		        	currentItem.setSmallpicurl(textBuffer.toString().replaceAll("\n","").replaceAll("\\s",""));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("bigpicurl"))
		        {
		        	currentItem.setBigpicurl(textBuffer.toString().replaceAll("\n","").replaceAll("\\s",""));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("lrcData"))
		        {
		        	currentItem.setLrcData(textBuffer.toString().replaceAll("\n","").replaceAll("\\s",""));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("picData"))
		        {
		        	currentItem.setPicData(textBuffer.toString().replaceAll("\n","").replaceAll("\\s",""));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("description"))
		        {
		        	currentItem.setDescription(textBuffer.toString().replaceAll("\n","").replaceAll("\\s",""));
		            textBuffer.setLength(0);
		        }
		        else if(currentElement.equals("displayname"))
		        {
		        	currentItem.setDisplayName(textBuffer.toString().replaceAll("\n","").replaceAll("\\s",""));
		            textBuffer.setLength(0);
		        }
		        // Clearing the name keeps whitespace after this end tag out of the buffer. It also
		        // means a closing AudioInfo matches none of the field branches, because its last
		        // child already cleared the name.
		        currentElement ="";
		        // The item is added by reference; the next AudioInfo start tag assigns a new
		        // object, so earlier entries are not overwritten.
		        if(localName.equals("AudioInfo"))
		        {
		            items.add(currentItem);
		        }
		    }
		    
		    //遍历到新标签时再此方法中获得
			public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
		    {
		        super.startElement(uri, localName, qName, attributes);
		        currentElement = localName;
		        
		        // items is created with the handler, so the clear branch is the one taken; a
		        // document with a second playlist element keeps only the items after it.
		        if(currentElement.equals("playlist"))
		        {
		            if(items == null)
		            {
		                items = new ArrayList();
		            }
		            else
		            {
		                items.clear();
		            }
		        }
		        else if(currentElement.equals("AudioInfo"))
		        {
		        	// Fields whose tags are absent from the XML keep whatever defaults AudioInfo's
		        	// constructor gives them.
		        	currentItem = new AudioInfo();
		        }
		    }
}
