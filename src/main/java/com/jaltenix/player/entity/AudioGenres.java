/*
 * Plain holder for a genre name, which stays null until setName assigns it.
 */
package com.jaltenix.player.entity;

import java.util.ArrayList;

public class AudioGenres {
	private String name;
	private ArrayList genres=new ArrayList();
	public final String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
