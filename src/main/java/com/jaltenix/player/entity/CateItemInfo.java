/*
 * Describes one catalog item with a uuid, logo, name, description, int type and url. Every field
 * is package-private and has a plain getter and setter.
 */
package com.jaltenix.player.entity;

public class CateItemInfo {
	String uuid;
	
	String logo;
	String name;//This is the music of the name
	String description;//This is the music of the description 
	int  type;
	String url;
	/**
	 * Lists the fields alphabetically rather than in declaration order, under the label ItemInfo.
	 * Null fields print as the text null.
	 */
	@Override
	public String toString() {
		return "ItemInfo [description=" + description + ", logo=" + logo
				+ ", name=" + name + ", type=" + type + ", url=" + url
				+ ", uuid=" + uuid + "]";
	}
	public final String getUuid() {
		return uuid;
	}
	public final String getLogo() {
		return logo;
	}
	public final String getName() {
		return name;
	}
	public final String getDescription() {
		return description;
	}
	public final int getType() {
		return type;
	}
	public final String getUrl() {
		return url;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
}
