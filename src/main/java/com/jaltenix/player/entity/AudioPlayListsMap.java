/*
 * Links one audio item to one playlist by their ids, together with a play order. The play order is
 * set through setPlayOrder and has no getter here.
 */
package com.jaltenix.player.entity;

public class AudioPlayListsMap {
	private int playListID;
	private int playOrder;
	private int audioID;
	public final int getAudioID() {
		return audioID;
	}
	public final int getPlayListID() {
		return playListID;
	}
	public void setAudioID(int audioID) {
		this.audioID = audioID;
	}
	public void setPlayListID(int playListID) {
		this.playListID = playListID;
	}
	public void setPlayOrder(int playOrder) {
		this.playOrder = playOrder;
	}
	
}
