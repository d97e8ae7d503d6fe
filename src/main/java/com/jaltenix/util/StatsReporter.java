/*
 * Static helpers report playback events as small raw-typed maps. Each public method sets "tp" to
 * its own code (1 for a channel, 2 to 5 for song start, pause, finish and error) and adds an id
 * and a name. postStats then passes the map and the fixed stats address to a new StatsPoster and
 * calls start(). Nothing is returned, so callers never learn whether a report went out.
 */
package com.jaltenix.util;

import java.util.HashMap;
import java.util.Map;

public final class StatsReporter {
    private static final String STATS_URL = "http://stats.example/Enhancedagent2.aspx";
    private static boolean enabled = false;
    
    public static void reportChannel(String channelId, String channelName){
    	Map params = new HashMap();
    	params.put("tp", 1);
    	params.put("cid", channelId);
    	params.put("cn", channelName);
    	
    	StatsReporter.postStats(params);
    }

    /**
     * A fresh poster is built for every event; no poster is reused or kept.
     */
    private static void postStats(Map params) {
        
        StatsPoster poster = new StatsPoster(STATS_URL, params);
        poster.start();
    }

    public static void reportSongStart(final String songId, final String songName) {
    	Map params = new HashMap();
    	params.put("tp", 2);
    	params.put("sid", songId);
    	params.put("sn", songName);
    	
    	StatsReporter.postStats(params);
    }
    
    public static void reportSongPause(final String songId, final String songName) {
    	Map params = new HashMap();
    	params.put("tp", 3);
    	params.put("sid", songId);
    	params.put("sn", songName);
    	
    	StatsReporter.postStats(params);
    }
    
    public static void reportSongFinish(final String songId, final String songName) {
    	Map params = new HashMap();
    	params.put("tp", 4);
    	params.put("sid", songId);
    	params.put("sn", songName);
    	
    	StatsReporter.postStats(params);
    }
    
    public static void reportSongError(final String songId, final String songName) {
    	Map params = new HashMap();
    	params.put("tp", 5);
    	params.put("sid", songId);
    	params.put("sn", songName);
    	
    	StatsReporter.postStats(params);
    }
}
