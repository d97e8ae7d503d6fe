/*
 * Pairs a path with a checked flag, set through setPathdata and setCheckstatedata. The flag starts
 * false and the path starts null.
 */
package com.jaltenix.player.entity;

public class CheckBoxStateHolder {
	public final String getPath() {
		return path;
	}
	public final boolean getCheckState() {
		return checkState;
	}
	String path;
	boolean checkState;
	public void setCheckstatedata(
			boolean checkState) {
		this.checkState = checkState;
	}
	public void setPathdata(String path) {
		this.path = path;
	}
	
}
