/*
 * Holds a category's id, name and count. The fields are package-private, so code in the same
 * package can set them without the setters.
 */
package com.jaltenix.player.entity;

public class CateInfo {
	int id;
	String name;
	int count;
	public final int getId() {
		return id;
	}
	public final String getName() {
		return name;
	}
	public final int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
