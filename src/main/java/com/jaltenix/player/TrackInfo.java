package com.jaltenix.player;

/**
 * One search result: title, artist and link, plus the owning dialog.
 */
final class TrackInfo {

    public TrackInfo(MusicSearchDialog owner, String title, String artist, String link) {
        this.owner = owner;
        this.title = title;
        this.artist = artist;
        this.link = link;
    }

    private String title;
    String artist;
    String link;
    final MusicSearchDialog owner;
}
