/*
 * A mutable holder for one push message, with a getter and a setter for every field and no
 * validation.
 */
package com.jaltenix.player.entity;

/**
 * One row of push_info. The id is kept as text; expired is 0 while the message is still to be
 * shown and 1 once it has been seen.
 */
public class PushInfoEntity {
	private String pushId;
	private String title;
	private String description;
	private int expired;
	private String url;
	public final String getPushId() {
		return pushId;
	}
	public final String getTitle() {
		return title;
	}
	public final String getDescription() {
		return description;
	}
	public final int getExpired() {
		return expired;
	}
	public final String getUrl() {
		return url;
	}
	public void setPushId(String pushId) {
		this.pushId = pushId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * The value is stored as given, so nothing here keeps it at 0 or 1.
	 */
	public void setExpired(int expired) {
		this.expired = expired;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
