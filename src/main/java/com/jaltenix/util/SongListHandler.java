/*
 * A SAX handler that turns a song-list XML document into AudioInfo objects. Each item start
 * creates a fresh AudioInfo. The text of each child element collects in the parent parser's shared
 * textBuffer, and at the element's end the trimmed text goes into the field that matches
 * currentTag. Closing an item appends it to songs. Elements are matched by localName, which SAX
 * fills only when the parser is namespace-aware.
 */
package com.jaltenix.util;

import com.jaltenix.player.entity.AudioInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class SongListHandler extends DefaultHandler
{
	AudioInfo audioInfo;//当前audioinfo
	/**
	 * The name of the element last started; reset to "" at every element end, so whitespace
	 * between a child's end and the next start is not collected.
	 */
	String currentTag;//当前标签
	final SongListParser parent;
	/**
	 * A raw list of AudioInfo, handed out directly by getSongs.
	 */
	ArrayList songs = new ArrayList();//歌曲集合

	SongListHandler(SongListParser parser)
	{
		super();
		this.parent = parser;//父级
	}
	
	public final ArrayList getSongs()
	{
		return this.songs;
	}

	@Override
	public final void characters(char[] ch, int start, int length) 
			throws SAXException
	{
		// SAX may split one text node over several calls, so the pieces are appended.
		if (!this.currentTag.equals("")) 
		{
			this.parent.textBuffer.append(ch, start, length);
		}
		super.characters(ch, start, length);
	}
	
	@Override
	public final void endElement(String uri, String localName, String qName)
			throws SAXException
	{
		// The field is chosen by currentTag, not by the closing name; since each end resets it,
		// closing a parent such as item finds "" and stores nothing.
		if (this.currentTag.equals("uuid")) 
		{
			audioInfo.setUuid(this.parent.textBuffer.toString().replaceAll("\n", "").trim());
		}
		else 
		{
			if (this.currentTag.equals("artist")) 
			{
				audioInfo.setArtist(this.parent.textBuffer.toString().replaceAll("\n", "").trim());
			}
			if (this.currentTag.equals("songname"))
			{
				audioInfo.setTitle(this.parent.textBuffer.toString().replaceAll("\n", "").trim());
			}
			if (this.currentTag.equals("album"))
			{
				this.audioInfo.setAlbum(this.parent.textBuffer.toString().replaceAll("\n", "").trim());
			}
			if (this.currentTag.equals("genre"))
			{
				audioInfo.setGenerName(this.parent.textBuffer.toString().replaceAll("\n", "").trim());
			}
			if (this.currentTag.equals("duration"))
			{
				String duration = this.parent.textBuffer.toString().replaceAll("\n", "").trim();
				// e.g. "245" becomes 245; empty or non-numeric text throws NumberFormatException,
				// which is not a SAXException and aborts the parse.
				audioInfo.setDuration(Integer.parseInt(duration));
			}
			if (this.currentTag.equals("songtype"))
			{
				audioInfo.setType(this.parent.textBuffer.toString().replaceAll("\n", "").trim());
			}
			if (this.currentTag.equals("songurl"))
			{
				audioInfo.setData(this.parent.textBuffer.toString().replaceAll("\n", "").trim());
			}
			if (this.currentTag.equals("smallpicurl"))
			{
				// The small picture URL fills both picData and smallpicurl.
				audioInfo.setPicData(this.parent.textBuffer.toString().replaceAll("\n", "").trim());
				audioInfo.setSmallpicurl(this.parent.textBuffer.toString().replaceAll("\n", "").trim());
			}
			if (this.currentTag.equals("bigpicurl"))
			{
				audioInfo.setBigpicurl(this.parent.textBuffer.toString().replaceAll("\n", "").trim());
			}
			if (this.currentTag.equals("lrcurl"))
			{
				audioInfo.setLrcData(this.parent.textBuffer.toString().replaceAll("\n", "").trim());
			}
			if (this.currentTag.equals("description"))
			{
				audioInfo.setDescription(this.parent.textBuffer.toString().replaceAll("\n", "").trim());
			}
		}
		// Clearing after every end keeps one field's text out of the next.
		this.parent.textBuffer.setLength(0);
		this.currentTag = "";
		// Appended at the item's own end; the next item start replaces audioInfo, so each song is
		// a separate object.
		if (this.audioInfo != null && localName.equals("item"))
		{
			LogUtil.debug("ParserSongList", "songname="+audioInfo.getTitle()+"&duration="+audioInfo.getDuration());
			songs.add(this.audioInfo);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException
	{
		currentTag = localName;//当前标签
		if (localName.equals("item"))
		{
			this.audioInfo = new AudioInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}
}
