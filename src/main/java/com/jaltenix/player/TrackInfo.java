package com.jaltenix.player;

/**
 * One search result: link URL, song name and singer name, plus the owning dialog.
 */
final class TrackInfo {

    public TrackInfo(MusicSearchDialog owner, String url, String songName, String singerName) {
        this.owner = owner;
        this.url = url;
        this.songName = songName;
        this.singerName = singerName;
    }

    private String url;
    String songName;
    String singerName;
    final MusicSearchDialog owner;
}
