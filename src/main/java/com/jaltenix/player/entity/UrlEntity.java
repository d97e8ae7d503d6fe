/*
 * Holds a title, description, url and push id. Each has a setter, and every field except pushId
 * can be read back through a getter.
 */
package com.jaltenix.player.entity;

public class UrlEntity {
	private String description;
	public final String getDescription() {
		return description;
	}
	private String url;
	public final String getUrl() {
		return url;
	}
	private int pushId;
	public final String getTitle() {
		return title;
	}
	private String title;
	public void setDescription(String description) {
		this.description = description;
	}
	public void setPushId(int pushId) {
		this.pushId = pushId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	

}
