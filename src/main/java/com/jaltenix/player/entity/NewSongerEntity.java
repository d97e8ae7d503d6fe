/*
 * Holds an id, name, tcount and isnew value, all set through setters. Only the name has a getter.
 */
package com.jaltenix.player.entity;

public class NewSongerEntity {
	int id;
	String name;
	int tcount;
	int isnew;
	public final String getName() {
		return name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsnew(int isnew) {
		this.isnew = isnew;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTcount(int tcount) {
		this.tcount = tcount;
	}
	
}
