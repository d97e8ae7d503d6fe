/*
 * Orders lyric sentences by start time, earliest first, by subtracting their start times.
 */
package com.jaltenix.lyric;

import com.jaltenix.player.entity.Sentence;

import java.util.Comparator;

final class SentenceTimeComparator implements Comparator {
	final LrcFileLoader lyric; 

	SentenceTimeComparator(LrcFileLoader lyric) {
	    super();
	    this.lyric = lyric;
	  }

	@Override
	public final int compare(Object o1, Object o2) {
		Sentence sentence1 = (Sentence) o1;
	    Sentence sentence2 = (Sentence) o2;
	    // Equal start times give zero, so such sentences count as tied.
	    return (int) (sentence1.getFromTime() - sentence2.getFromTime());
	}
}
