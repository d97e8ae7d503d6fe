/*
 * One timed lyric line whose content is shown from fromTime until toTime. toTime can be changed
 * after construction.
 */
package com.jaltenix.player.entity;

import android.graphics.Paint;

public class Sentence {

	private long fromTime;
	private long toTime;
	private String content;
	
	/**
	 * The two-argument form leaves toTime at 0 until setToTime supplies the end.
	 */
	public Sentence(String content, long fromTime){
		this(content, fromTime, 0);
	}
	
	public Sentence(String content, long fromTime, long toTime){
		this.content =content;
		this.fromTime = fromTime;
		this.toTime = toTime;
	}

	public final long getFromTime() {
		return fromTime;
	}

	public final long getToTime() {
		return toTime;
	}
	public void setToTime(long n) {
		toTime = n;
	}
	public final String getContent() {
		return content;
	}
	//width of the content measured with a default Paint
	public final int getTextWidth() {
		// A new Paint is made on each call, so the width uses the default text size and typeface.
		// The int cast truncates the fraction, so 41.7 becomes 41.
		Paint paint = new Paint();
		return (int) paint.measureText(content);
	}
	
	@Override
	public String toString() {
		return "Sentence [mFromTime=" + fromTime + ", mToTime=" + toTime
				+ ", mContent=" + content + "]";
	}
	
}
