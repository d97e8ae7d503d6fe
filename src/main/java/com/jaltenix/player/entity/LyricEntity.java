/*
 * Describes one lyric entry with a type code, an id, encode and decode strings and a URL. Only
 * lrcid and lyricUrl can be read back through getters.
 */
package com.jaltenix.player.entity;

public class LyricEntity {
	private int type;
	private int lrcid;
	private String encode;
	private String decode;
	private String lyricUrl;
	public final int getLrcid() {
		return lrcid;
	}
	public final String getLyricUrl() {
		return lyricUrl;
	}
	public void setDecode(String decode) {
		this.decode = decode;
	}
	public void setEncode(String encode) {
		this.encode = encode;
	}
	public void setLrcid(int lrcid) {
		this.lrcid = lrcid;
	}
	public void setLyricUrl(String lyricUrl) {
		this.lyricUrl = lyricUrl;
	}
	public void setType(int type) {
		this.type = type;
	}
	
}
