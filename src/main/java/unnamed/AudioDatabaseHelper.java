/*
 * Keeps an audio player's library in a local SQLite file: songs in audio_meta, with artist, album
 * and genre lookup tables, playlists plus a map table linking songs to playlists, and side tables
 * for push notices, news entries and search keywords. insertAudioInfo is the main write path: it
 * resolves or creates the genre, artist and album rows, then the audio_meta row, then the playlist
 * link. Removing links triggers cleanup that deletes songs left in no playlist and then lookup
 * rows no song still uses. Each public method opens the database and closes it before returning.
 * Readers take cursor columns by position, so they depend on the column order set up in onCreate.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.jaltenix.player.entity.Albums;
import com.jaltenix.player.entity.Artists;
import com.jaltenix.player.entity.AudioEntry;
import com.jaltenix.player.entity.AudioGenres;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioMeta;
import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.player.entity.AudioPlayListsMap;
import com.jaltenix.player.entity.CateInfo;
import com.jaltenix.player.entity.PushInfoEntity;
import com.jaltenix.util.LogUtil;

import java.util.ArrayList;

/**
 * Builds on SQLiteOpenHelper, so the first getReadableDatabase or getWritableDatabase call creates
 * the schema through onCreate, or rebuilds it through onUpgrade when the stored version is older.
 */
public final class AudioDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Shared scratch slot for the result of several update, insert and delete methods. Each call
	 * overwrites it, so callers should use the returned value rather than read this field later.
	 */
	private long rowsAffected;
	/**
	 * Replaced with a new list on every getAudiosById call, so a list returned earlier is not
	 * changed by later calls.
	 */
	private ArrayList cachedAudios;

	/**
	 * Opens "audio.db" at schema version 20. Raising this number makes onUpgrade drop and recreate
	 * every table, which loses all stored data.
	 */
	public AudioDatabaseHelper(final Context context) {
		super(context, "audio.db", null,20);
	}
	
	/**
	 * Removes one song from one playlist, then runs the orphan cleanup. Returns the number of map
	 * rows deleted: 0 if the pair was absent, and at most 1 because of the unique index on the
	 * pair.
	 */
	public final long deleteMapEntry(final int audioId,final int playListId) {

		SQLiteDatabase db;
		long flag;
		db = this.getWritableDatabase();
		// The argument order must match the placeholders: the audio id first, then the playlist
		// id.
		final String[] whereArgs = new String[] {
				new StringBuilder().append(audioId).toString(),
				new StringBuilder().append(playListId).toString() };
		flag = db.delete(
				"audio_playlists_map",
				"playlistmap_audio_id =? and playlistmap_playlist_id=? ",
				whereArgs);
		// The handle is closed before cleanup because each cleanup helper opens and closes its own
		// handle. audio_meta is cleaned first so that the album, artist and genre checks see the
		// reduced song set.
		db.close();
		deleteOrphanAudioMeta();
		deleteOrphanAlbums();
		deleteOrphanArtists();
		deleteOrphanGenres();
		return flag;
	}
	/**
	 * Drops every map row of the playlist in one delete. No orphan cleanup runs, and the playlist
	 * row itself stays in audio_playlists.
	 */
	public final long deleteMapByPlaylistId(final int playListId) {
		SQLiteDatabase db;
		db = this.getWritableDatabase();
		rowsAffected = db.delete("audio_playlists_map", "playlistmap_playlist_id=?",
				new String[] { Integer.toString(playListId) });
		db.close();
		return rowsAffected;
	}
	
   /**
    * Removes a song from every playlist it belongs to. The cleanup then deletes its audio_meta
    * row, because no map row refers to it any more, along with any lookup rows left unused.
    */
   public final long deleteMapByAudioId(final int audioId) {
		
		SQLiteDatabase db;
		long flag;
		db = this.getWritableDatabase();
		flag = db.delete("audio_playlists_map",
				"playlistmap_audio_id =?",
				new String[] { new StringBuilder().append(audioId)
						.toString() });
		// Here the cleanup runs before this method's own close, unlike deleteMapEntry, which
		// closes first.
		deleteOrphanAudioMeta();
		deleteOrphanAlbums();
		deleteOrphanArtists();
		deleteOrphanGenres();
		db.close();
		return flag;
	}
   
   /**
    * Lists playlists other than the seeded ids 1, 2, 4 and 5 and the given id. Playlist 3 and
    * user-created playlists are returned unless one of them is excluded as playlistId. The song
    * count is not filled in.
    */
   public final ArrayList getOtherPlaylists(final int playlistId) {
		final ArrayList playListList = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		AudioPlayLists playlist;
		db = this.getReadableDatabase();
		cursor = db.query("audio_playlists", null,
				"playlist_id <> ? and playlist_id<> ? and playlist_id<> ? and playlist_id<> ? and playlist_id<> ?",
				new String[] { String.valueOf(2), String.valueOf(1),
						String.valueOf(4), String.valueOf(5),
						String.valueOf(playlistId) }, null,
				null, null);
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		cursor.moveToFirst();
		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop body
		// never runs and an empty list is returned.
		while (!cursor.isAfterLast()) {
			playlist = new AudioPlayLists();
			playlist.setId(cursor.getInt(0));
			// Positions follow the audio_playlists schema: 0 is playlist_id, 2 is playlist_name
			// and 5 is playlist_type.
			playlist.setName(cursor.getString(2));
			playlist.setPlaylist_type(cursor.getInt(5));
			playListList.add(playlist);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return playListList;
	}
   
   /**
    * Returns the playlists of one playlist_type, each with its song count, in ascending id order.
    */
   public final ArrayList getPlaylistsByType(final int type) {
	   final ArrayList playListList = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		String sql;
		AudioPlayLists playlist;
		SQLiteQueryBuilder builder;
		db = this.getReadableDatabase();
		builder = new SQLiteQueryBuilder();
		// A left outer join keeps playlists that have no songs. Their single joined row has a null
		// _id, which count(_id) skips, so an empty playlist reports 0 songs.
		builder.setTables("audio_playlists"
				+ " "
				+ "LEFT OUTER JOIN"
				+ " "
				+ "audio_all"
				+ " "
				+ "on"
				+ " "
				+ "audio_playlists.playlist_id"
				+ "="
				+ " "
				+ "audio_all"
				+ "."
				+ "playlist_id");
		// The builder only assembles the SQL text with its "?" placeholder; the actual type
		// argument is bound at rawQuery. Grouping on id, name and type gives one row per playlist.
		sql = builder.buildQuery(new String[] {
				"audio_playlists.playlist_id",
				"audio_playlists.playlist_name",
				"audio_playlists.playlist_type", "count(_id)" },
				"audio_playlists.playlist_type=?",
				new String[] { String.valueOf(type) },
				"audio_playlists.playlist_id,audio_playlists.playlist_name,audio_playlists.playlist_type",
				null, "audio_playlists.playlist_id asc",
				null);
		// Result columns come in the order listed above: id, name, type and count.
		cursor = db.rawQuery(sql, new String[] { String.valueOf(type) });
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			playlist = new AudioPlayLists();
			playlist.setId(cursor.getInt(0));
			playlist.setName(cursor.getString(1));
			playlist.setPlaylist_type(cursor.getInt(2));
			playlist.setSongcount(cursor.getInt(3));
			playListList.add(playlist);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return playListList;
	}
   
	/**
	 * Returns the songs linked to one playlist, newest _id first. The unique index on the song and
	 * playlist pair means each song appears once.
	 */
	public final ArrayList getAudiosInPlaylist(final int playListId) {
		final ArrayList audioInfoList = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		AudioInfo audioInfo;
		db = this.getReadableDatabase();
		// audio_all joins every song to each of its map rows, so filtering on the map's playlist
		// id picks this playlist's songs.
		cursor = db.query("audio_all", null,
				"playlistmap_playlist_id=?",
				new String[] { Integer.toString(playListId) }, null,
				null, "_id desc");
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			audioInfo = new AudioInfo();
			// Positions 0 to 28 are audio_meta columns in CREATE TABLE order; for example 21 is
			// the bookmark, 22 the lyric data and 23 the picture data.
			audioInfo.setId(cursor.getInt(0));
			audioInfo.setData(cursor.getString(1));
			audioInfo.setDisplayName(cursor.getString(2));
			audioInfo.setSize(cursor.getInt(3));
			audioInfo.setDateAdded(cursor.getInt(5));
			audioInfo.setDateModified(cursor.getInt(6));
			audioInfo.setTitle(cursor.getString(7));
			audioInfo.setDuration(cursor.getInt(9));
			audioInfo.setArtistID(cursor.getInt(10));
			audioInfo.setAlbumID(cursor.getInt(12));
			audioInfo.setBookMark(cursor.getInt(21));
			audioInfo.setLrcData(cursor.getString(22));
			audioInfo.setPicData(cursor.getString(23));
			final String uuid = cursor.getString(24);
			// Songs stored without a uuid fall back to their _id as text. For example, row 17 with
			// a null uuid gets uuid "17".
			if (uuid == null) {
				audioInfo.setUuid(String.valueOf(cursor.getInt(0)));
			} else {
				audioInfo.setUuid(uuid);
			}
			LogUtil.debug("run", "uuid" + audioInfo.getUuid());
			// The artists columns start right after the 29 audio_meta columns, so 29 is artist_id
			// and 31 is artist. The albums columns follow, so 32 is album_id and 34 is album.
			audioInfo.setArtistId(cursor.getInt(29));
			audioInfo.setArtist(cursor.getString(31));
			audioInfo.setAlbumId(cursor.getInt(32));
			audioInfo.setAlbum(cursor.getString(34));
			
			audioInfoList.add(audioInfo);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return audioInfoList;
	}

	
	/**
	 * Reads the audio_info view, which has no playlist join, so every stored song with this genre
	 * id is returned once whatever playlists it is in.
	 */
	public final ArrayList getAudiosByGenre(final int genresId) {
		final ArrayList audioInfoList = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		AudioInfo audioInfo;
		db = this.getReadableDatabase();
		cursor = db.query("audio_info", null, "genres_id=?",
				new String[] { Integer.toString(genresId) }, null,
				null, "_id desc");
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			audioInfo = new AudioInfo();
			audioInfo.setId(cursor.getInt(0));
			audioInfo.setData(cursor.getString(1));
			audioInfo.setDisplayName(cursor.getString(2));
			audioInfo.setSize(cursor.getInt(3));
			audioInfo.setDateAdded(cursor.getInt(5));
			audioInfo.setDateModified(cursor.getInt(6));
			audioInfo.setTitle(cursor.getString(7));
			audioInfo.setDuration(cursor.getInt(9));
			audioInfo.setArtistID(cursor.getInt(10));
			audioInfo.setAlbumID(cursor.getInt(12));
			audioInfo.setBookMark(cursor.getInt(21));
			audioInfo.setLrcData(cursor.getString(22));
			// Position 26 in audio_info is audiometa_smallpicurl, so in this method the picture
			// field carries the small picture URL column. The playlist readers use
			// audiometa_picdata at 23 instead.
			audioInfo.setPicData(cursor.getString(26));
			audioInfo.setArtistId(cursor.getInt(29));
			audioInfo.setArtist(cursor.getString(31));
			audioInfo.setAlbumId(cursor.getInt(32));
			audioInfo.setAlbum(cursor.getString(34));
			audioInfoList.add(audioInfo);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return audioInfoList;
	}

	
	/**
	 * Same row mapping as getAudiosByGenre, filtered on the album id from the albums join.
	 */
	public final ArrayList getAudiosByAlbumId(final int albumId) {
		final ArrayList audioInfoList = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		AudioInfo audioInfo;
		db = this.getReadableDatabase();
		cursor = db.query("audio_info", null, "album_id=?",
				new String[] { Integer.toString(albumId) }, null,
				null, "_id desc");
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			audioInfo = new AudioInfo();
			audioInfo.setId(cursor.getInt(0));
			audioInfo.setData(cursor.getString(1));
			audioInfo.setDisplayName(cursor.getString(2));
			audioInfo.setSize(cursor.getInt(3));
			audioInfo.setDateAdded(cursor.getInt(5));
			audioInfo.setDateModified(cursor.getInt(6));
			audioInfo.setTitle(cursor.getString(7));
			audioInfo.setDuration(cursor.getInt(9));
			audioInfo.setArtistID(cursor.getInt(10));
			audioInfo.setAlbumID(cursor.getInt(12));
			audioInfo.setBookMark(cursor.getInt(21));
			audioInfo.setLrcData(cursor.getString(22));
			audioInfo.setPicData(cursor.getString(26));
			audioInfo.setArtistId(cursor.getInt(29));
			audioInfo.setArtist(cursor.getString(31));
			audioInfo.setAlbumId(cursor.getInt(32));
			audioInfo.setAlbum(cursor.getString(34));
			audioInfoList.add(audioInfo);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return audioInfoList;
	}

	/**
	 * Same row mapping as getAudiosByGenre, filtered on the artist id from the artists join.
	 */
	public final ArrayList getAudiosByArtistId(final int artistId) {
		final ArrayList audioInfoList = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		AudioInfo audioInfo;
		db = this.getReadableDatabase();
		cursor = db.query("audio_info", null, "artist_id=?",
				new String[] { Integer.toString(artistId) }, null,
				null, "_id desc");
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			audioInfo = new AudioInfo();
			audioInfo.setId(cursor.getInt(0));
			audioInfo.setData(cursor.getString(1));
			audioInfo.setDisplayName(cursor.getString(2));
			audioInfo.setSize(cursor.getInt(3));
			audioInfo.setDateAdded(cursor.getInt(5));
			audioInfo.setDateModified(cursor.getInt(6));
			audioInfo.setTitle(cursor.getString(7));
			audioInfo.setDuration(cursor.getInt(9));
			audioInfo.setArtistID(cursor.getInt(10));
			audioInfo.setAlbumID(cursor.getInt(12));
			audioInfo.setBookMark(cursor.getInt(21));
			audioInfo.setLrcData(cursor.getString(22));
			audioInfo.setPicData(cursor.getString(26));
			audioInfo.setArtistId(cursor.getInt(29));
			audioInfo.setArtist(cursor.getString(31));
			audioInfo.setAlbumId(cursor.getInt(32));
			audioInfo.setAlbum(cursor.getString(34));
			audioInfoList.add(audioInfo);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return audioInfoList;
	}
	/**
	 * Counts distinct songs in a playlist. An aggregate query always yields exactly one row, so
	 * reading column 0 is valid even for an empty playlist, which gives 0.
	 */
	public final int countAudiosInPlaylist(final int playlistId) {
		SQLiteDatabase db;
		Cursor cursor;
		int audioCount;
		db = this.getReadableDatabase();
		cursor = db.query("audio_all",
				new String[] { "count(distinct _id)" },
				"playlistmap_playlist_id=?", new String[] { Integer
						.toString(playlistId) }, null, null,
				null);
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		audioCount = cursor.getInt(0);
		cursor.close();
		db.close();
		return audioCount;
	}
	
	/**
	 * Groups every song by artist id and name and counts distinct songs per group. The result is
	 * one CateInfo per artist, ordered by id and then name.
	 */
	public final ArrayList getArtistCategories() {
		final ArrayList cateList = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		CateInfo cate;
		db = this.getReadableDatabase();
		cursor = db
				.query("audio_info",
						new String[] { "artist_id", "artist",
								"count(distinct _id)" }, null,
						null, "artist_id,artist", null,
						"artist_id,artist");
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			cate = new CateInfo();
			cate.setId(cursor.getInt(0));
			cate.setName(cursor.getString(1));
			cate.setCount(cursor.getInt(2));
			cateList.add(cate);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return cateList;
	}
	
	/**
	 * Album version of getArtistCategories: one CateInfo per album id and name pair, with its
	 * distinct song count.
	 */
	public final ArrayList getAlbumCategories() {
		final ArrayList cateList = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		CateInfo cate;
		db = this.getReadableDatabase();
		cursor = db
				.query("audio_info",
						new String[] { "album_id", "album", "count(distinct _id)" },
						null, null, "album_id,album",
						null, "album_id,album");
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			cate = new CateInfo();
			cate.setId(cursor.getInt(0));
			cate.setName(cursor.getString(1));
			cate.setCount(cursor.getInt(2));
			cateList.add(cate);
			cursor.moveToNext();
		}

		cursor.close();
		db.close();
		return cateList;
	}
	
	/**
	 * Genre version of getArtistCategories, grouping on genres_id and genres_name from the genre
	 * join.
	 */
	public final ArrayList getGenreCategories() {
		final ArrayList cateList = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		CateInfo cate;
		db = this.getReadableDatabase();
		cursor = db
				.query("audio_info", new String[] { "genres_id",
						"genres_name", "count(distinct _id)" }, null,
						null, "genres_id,genres_name",
						null, "genres_id,genres_name");
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			cate = new CateInfo();
			cate.setId(cursor.getInt(0));
			cate.setName(cursor.getString(1));
			cate.setCount(cursor.getInt(2));
			cateList.add(cate);
			cursor.moveToNext();
		}

		cursor.close();
		db.close();
		return cateList;
	}
	
	/**
	 * Returns songs whose album name matches and that are linked to playlist 2 or 4. Because
	 * audio_all has one row per map link, a song in both playlists appears twice in the list.
	 */
	public final ArrayList getAudiosByAlbum(final String album) {
		final ArrayList audioInfoList = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		db = this.getReadableDatabase();
		cursor = db.query("audio_all", null,
				"album=? and (playlist_id=? or playlist_id=?)", new String[] {
						album, "2", "4" }, null, null,
				"_id desc");
		AudioInfo audioInfo;
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			audioInfo = new AudioInfo();
			audioInfo.setId(cursor.getInt(0));
			audioInfo.setData(cursor.getString(1));
			audioInfo.setDisplayName(cursor.getString(2));
			audioInfo.setSize(cursor.getInt(3));
			audioInfo.setDateAdded(cursor.getInt(5));
			audioInfo.setDateModified(cursor.getInt(6));
			audioInfo.setTitle(cursor.getString(7));
			audioInfo.setDuration(cursor.getInt(9));
			audioInfo.setArtistID(cursor.getInt(10));
			audioInfo.setAlbumID(cursor.getInt(12));
			audioInfo.setBookMark(cursor.getInt(21));
			audioInfo.setLrcData(cursor.getString(22));
			audioInfo.setPicData(cursor.getString(23));
			final String uuid = cursor.getString(24);
			if (uuid == null) {
				audioInfo.setUuid(String.valueOf(cursor.getInt(0)));
			} else {
				audioInfo.setUuid(uuid);
			}
			
			audioInfo.setArtistId(cursor.getInt(29));
			audioInfo.setArtist(cursor.getString(31));
			audioInfo.setAlbumId(cursor.getInt(32));
			audioInfo.setAlbum(cursor.getString(34));
			audioInfoList.add(audioInfo);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return audioInfoList;
	}

	/**
	 * Like getAudiosByAlbum but matched on artist name and limited to playlists 2, 4 and 1. A song
	 * yields one entry per matching playlist link.
	 */
	public final ArrayList getAudiosByArtist(final String artist) {
		final ArrayList audioInfoList = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		db = this.getReadableDatabase();
		cursor = db.query("audio_all", null,
				"artist=? and (playlist_id=? or playlist_id=? or playlist_id=?)",
				new String[] { artist, "2", "4", "1" }, null, null, "_id desc");
		AudioInfo audioInfo;
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			audioInfo = new AudioInfo();
			audioInfo.setId(cursor.getInt(0));
			audioInfo.setData(cursor.getString(1));
			audioInfo.setDisplayName(cursor.getString(2));
			audioInfo.setSize(cursor.getInt(3));
			audioInfo.setDateAdded(cursor.getInt(5));
			audioInfo.setDateModified(cursor.getInt(6));
			audioInfo.setTitle(cursor.getString(7));
			audioInfo.setDuration(cursor.getInt(9));
			audioInfo.setArtistID(cursor.getInt(10));
			audioInfo.setAlbumID(cursor.getInt(12));
			audioInfo.setBookMark(cursor.getInt(21));
			audioInfo.setLrcData(cursor.getString(22));
			audioInfo.setPicData(cursor.getString(23));
			final String uuid = cursor.getString(24);
			if (uuid == null) {
				audioInfo.setUuid(String.valueOf(cursor.getInt(0)));
			} else {
				audioInfo.setUuid(uuid);
			}
			
			audioInfo.setArtistId(cursor.getInt(29));
			audioInfo.setArtist(cursor.getString(31));
			audioInfo.setAlbumId(cursor.getInt(32));
			audioInfo.setAlbum(cursor.getString(34));
			audioInfoList.add(audioInfo);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return audioInfoList;
	}

	
	public final ArrayList getAudiosById(final int audioId) {
		// A fresh list is stored in the field and also returned. _id is the primary key, so it
		// holds zero or one song.
		cachedAudios = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		AudioInfo audioInfo;
		db = this.getReadableDatabase();
		cursor = db.query("audio_info", null, "_id=?",
				new String[] { Integer.toString(audioId) }, null,
				null, null);
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			audioInfo = new AudioInfo();
			audioInfo.setId(cursor.getInt(0));
			audioInfo.setData(cursor.getString(1));
			audioInfo.setDisplayName(cursor.getString(2));
			audioInfo.setSize(cursor.getInt(3));
			audioInfo.setDateAdded(cursor.getInt(5));
			audioInfo.setDateModified(cursor.getInt(6));
			audioInfo.setTitle(cursor.getString(7));
			audioInfo.setDuration(cursor.getInt(9));
			audioInfo.setArtistID(cursor.getInt(10));
			audioInfo.setAlbumID(cursor.getInt(12));
			audioInfo.setBookMark(cursor.getInt(21));
			audioInfo.setLrcData(cursor.getString(22));
			audioInfo.setPicData(cursor.getString(23));
			audioInfo.setArtistId(cursor.getInt(29));
			audioInfo.setArtist(cursor.getString(31));
			audioInfo.setAlbumId(cursor.getInt(32));
			audioInfo.setAlbum(cursor.getString(34));
			cachedAudios.add(audioInfo);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return cachedAudios;
	}
	
	
	
	/**
	 * Returns every stored search keyword in table order. Duplicates are kept because
	 * insertKeyword does not check for existing text.
	 */
	public final ArrayList getKeywords() {
		final ArrayList keywordsList = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		db = this.getReadableDatabase();
		cursor = db.query("keywordmem", null,
				null, null, null,
				null, null);
		if (cursor != null && cursor.getCount() > 0)
		{
		cursor.moveToFirst();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			// Column 1 of keywordmem is km_content; column 0 is the key.
			keywordsList.add(cursor.getString(1));
			cursor.moveToNext();
		}
		}
		cursor.close();
		db.close();
		return keywordsList;
	}
	
	/**
	 * Returns only push notices whose expired column is 0. The integer push_id is turned into a
	 * string to fit the entity.
	 */
	public final ArrayList getPushInfos() {
		final ArrayList pushInfos = new ArrayList();
		SQLiteDatabase db;
		Cursor cursor;
		PushInfoEntity pushInfo;
		db = this.getWritableDatabase();
		cursor = db.query("push_info", null,"expired = ?", new String[] {
			    String.valueOf(0)}, null,null, null);
		if (cursor != null && cursor.getCount() > 0)
			cursor.moveToFirst();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			pushInfo = new PushInfoEntity();
			// Positions follow push_info's schema: id, title, description, expired and url.
			pushInfo.setPushId(String.valueOf(cursor.getInt(0)));
			pushInfo.setTitle(cursor.getString(1));
			pushInfo.setDescription(cursor.getString(2));
			pushInfo.setExpired(cursor.getInt(3));
			pushInfo.setUrl(cursor.getString(4));
			pushInfos.add(pushInfo);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return pushInfos;
	}
	
	/**
	 * 把一首歌曲加入"我的收藏夹"(列表 3)
	 */
	public final int addToFavorites(final int audioId) {
		new AudioPlayListsMap();
		// Links the song to playlist 3, the favorites list per the comment above. The result is
		// the new map row id, or 0 if the song is already there, cast down to int.
		final AudioPlayListsMap playListsMap = new AudioPlayListsMap();
		playListsMap.setAudioID(audioId);
		playListsMap.setPlayListID(3);
		return (int) this.getOrInsertPlaylistMap(playListsMap);
	}

	/**
	 * 创建db
	 */
	@Override
	 public final void onCreate(final SQLiteDatabase db)
	  {
		  // Runs once when the file is new, and again from onUpgrade. The column order written
		  // here defines the cursor positions that every reader in this class uses.
		  db
			.execSQL("CREATE TABLE push_info (push_id INTEGER primary key,  push_title TEXT ,push_description text ,expired int ,push_url text   )");
		  db
			.execSQL("CREATE TABLE weibo_user (weibo_cate TEXT primary key,  access_token TEXT ,access_secret text ,weibo_account_name text   )");
		   
		  db
			.execSQL("CREATE TABLE news_info (news_id INTEGER primary key,  audio_id INTEGER ,news_title text ,news_href text ,news_date TIMESTAMP DEFAULT  (datetime('now', 'localtime')) ,news_keyword text)");
		    db
			.execSQL("CREATE TABLE album_art (albumart_id INTEGER primary key,  albumart_data text)");
		  db
			.execSQL("CREATE TABLE albums (album_id INTEGER primary key,  album_key TEXT NOT NULL,  album TEXT NOT NULL)");
		  db
			.execSQL("CREATE TABLE artists (artist_id INTEGER primary key,  artist_key TEXT NOT NULL,  artist TEXT NOT NULL)");
		  db
			.execSQL("CREATE TABLE audio_genres (genres_id INTEGER primary key,  genres_name TEXT NOT NULL)");
		  // audio_meta's display name is UNIQUE, so inserting a second song with the same display
		  // name fails, and db.insert then returns -1.
		  db
			.execSQL("CREATE TABLE audio_meta (_id INTEGER primary key,  audiometa_data TEXT NOT NULL,  audiometa_display_name  TEXT NOT NULL UNIQUE,  audiometa_size INTEGER,  mime_type TEXT,  date_added INTEGER,  date_modified INTEGER,  audiometa_title TEXT NOT NULL,  title_key TEXT ,  audiometa_duration INTEGER,  audiometa_artist_id INTEGER,  audiometa_composer TEXT,  audiometa_album_id INTEGER,   audiometa_genres_id INTEGER,  audiometa_track INTEGER,  audiometa_year INTEGER,  audiometa_is_ringtone INTEGER,  audiometa_is_music INTEGER,  audiometa_is_alarm INTEGER,  audiometa_is_notification INTEGER,  audiometa_is_podcast INTEGER,  audiometa_bookmark INTEGER,  audiometa_lrcdata TEXT DEFAULT 'data',  audiometa_picdata TEXT DEFAULT 'data', uuid TEXT,audio_type TEXT, audiometa_smallpicurl TEXT, audiometa_bigpicurl TEXT,audio_description TEXT)");
		  // audio_type  audio类型
		  db
			.execSQL("CREATE TABLE audio_playlists (playlist_id INTEGER primary key,  playlist_data TEXT,  playlist_name TEXT NOT NULL,  playlist_date_added INTEGER,  playlist_date_modified INTEGER , playlist_type INTEGER DEFAULT 0, playlist_guid TEXT )");
		  db
			.execSQL("CREATE TABLE audio_playlists_map (playlistmap_id INTEGER primary key,  playlistmap_audio_id INTEGER NOT NULL,  playlistmap_playlist_id INTEGER NOT NULL, play_order INTEGER )");
		  // Both views use SELECT *, so their columns are audio_meta, then artists, albums and
		  // genres. audio_all adds the map and playlist columns after those.
		  db
			.execSQL("CREATE VIEW IF NOT EXISTS audio_info AS SELECT * FROM audio_meta LEFT OUTER JOIN artists ON audio_meta.audiometa_artist_id=artists.artist_id LEFT OUTER JOIN albums ON audio_meta.audiometa_album_id=albums.album_id LEFT OUTER JOIN audio_genres ON audio_meta.audiometa_genres_id=audio_genres.genres_id");
		  db
			.execSQL("CREATE VIEW IF NOT EXISTS audio_all AS SELECT * FROM audio_meta LEFT OUTER JOIN artists ON audio_meta.audiometa_artist_id=artists.artist_id LEFT OUTER JOIN albums ON audio_meta.audiometa_album_id=albums.album_id LEFT OUTER JOIN audio_genres ON audio_meta.audiometa_genres_id=audio_genres.genres_id LEFT OUTER JOIN audio_playlists_map ON audio_meta._id=audio_playlists_map.playlistmap_audio_id LEFT OUTER JOIN audio_playlists ON audio_playlists_map.playlistmap_playlist_id=audio_playlists.playlist_id");
		  // Seeds the five fixed playlists with ids 1 to 5, which several queries here refer to by
		  // number.
		  db
	 		.execSQL("INSERT INTO audio_playlists ( playlist_id,'playlist_name') SELECT 1,'在线歌曲库' UNION ALL SELECT 2,'本地歌曲库' UNION ALL SELECT 3,'我的收藏夹' UNION ALL  SELECT 4,'下载管理'  UNION ALL  SELECT 5,'文件夹列表' ");
	       // At most one map row may exist per song and playlist pair. getOrInsertPlaylistMap
	       // checks for an existing row before inserting so that it does not hit this constraint.
	       db
		        .execSQL("CREATE UNIQUE INDEX playlistsmap_index ON audio_playlists_map(playlistmap_audio_id , playlistmap_playlist_id)");
	       db
	       	.execSQL("CREATE TABLE keywordmem (km_id INTEGER primary key, km_content TEXT )");
	  }

	  /**
	   * 删除所有表和视图后重建
	   */
	  @Override
	  public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
	  {
			// Drops every known table and view, some of which onCreate no longer creates, and then
			// rebuilds the schema. Stored songs, playlists and notices are all discarded.
			db.execSQL("DROP TABLE IF EXISTS album_art");
		  db.execSQL("DROP TABLE IF EXISTS albums");
		  db.execSQL("DROP TABLE IF EXISTS artists");
		  db.execSQL("DROP TABLE IF EXISTS audio_genres");
		  db.execSQL("DROP TABLE IF EXISTS audio_genres_map");
		  db.execSQL("DROP TABLE IF EXISTS audio_meta");
		  db.execSQL("DROP TABLE IF EXISTS audio_playlists");
		  db.execSQL("DROP TABLE IF EXISTS audio_playlists_map");
		  db.execSQL("DROP TABLE IF EXISTS images");
		  db.execSQL("DROP TABLE IF EXISTS thumbnails");
		  db.execSQL("DROP TABLE IF EXISTS lyrics");
		  db.execSQL("DROP TABLE IF EXISTS audio_lyrics_map");
		  db.execSQL("DROP TABLE IF EXISTS audio_online");
		  db.execSQL("DROP VIEW IF EXISTS audio_info");
		  db.execSQL("DROP VIEW IF EXISTS audio_all");
		  db.execSQL("DROP VIEW IF EXISTS audio_playing");
		  db.execSQL("DROP TABLE IF EXISTS news_info");
		  db.execSQL("DROP TABLE IF EXISTS weibo_user");
		  db.execSQL("DROP TABLE IF EXISTS push_info");
		  db.execSQL("DROP TABLE IF EXISTS keywordmem");
		  onCreate(db);
	  }

	/**
	 * 按标题更新 audio_meta 表中的歌词和图片
	 */
	public final long updateLyricsAndPicByMeta(final AudioMeta meta) {
		// Matches on audiometa_title, so every song sharing that exact title gets the same lyric
		// and picture values. Returns the number of rows changed.
		SQLiteDatabase db;
		final String whereArgs[];
		ContentValues cv;
		db = this.getWritableDatabase();
		whereArgs = new String[] { meta.getTitle() };
		cv = new ContentValues();
		cv.put("audiometa_lrcdata", meta.getLrcData());
		cv.put("audiometa_picdata", meta.getPicData());
		rowsAffected = db.update("audio_meta", cv, "audiometa_title = ?", whereArgs);
		db.close();
		return rowsAffected;
	}

	/**
	 * Deletes songs that no map row refers to. This is why a song stays stored only while it
	 * belongs to at least one playlist.
	 */
	private void deleteOrphanAudioMeta() {
		SQLiteDatabase db;
		final StringBuilder sql = new StringBuilder();
		db = this.getWritableDatabase();
		sql.append("delete from ");
		sql.append("audio_meta");
		sql.append(" where ");
		sql.append("_id");
		sql.append(" not in ( select distinct ");
		sql.append("playlistmap_audio_id");
		sql.append(" from ");
		sql.append("audio_playlists_map");
		sql.append(" )");
		db.execSQL(sql.toString());
		db.close();
	}

	
	/**
	 * Deletes genres that no song's audiometa_genres_id refers to. It must run after
	 * deleteOrphanAudioMeta to catch genres freed by that step.
	 */
	private void deleteOrphanGenres() {
		SQLiteDatabase db;
		final StringBuilder sql = new StringBuilder();
		db = this.getWritableDatabase();
		sql.append("delete from ");
		sql.append("audio_genres");
		sql.append(" where ");
		sql.append("genres_id");
		sql.append(" not in ( select distinct ");
		sql.append("audiometa_genres_id");
		sql.append(" from ");
		sql.append("audio_meta");
		sql.append(" )");
		db.execSQL(sql.toString());
		db.close();
	}

	
	/**
	 * Deletes artists that no remaining song refers to, under the same ordering rule as
	 * deleteOrphanGenres.
	 */
	private void deleteOrphanArtists() {
		SQLiteDatabase db;
		final StringBuilder sql = new StringBuilder();
		db = this.getWritableDatabase();
		sql.append("delete from ");
		sql.append("artists");
		sql.append(" where ");
		sql.append("artist_id");
		sql.append(" not in ( select distinct ");
		sql.append("audiometa_artist_id");
		sql.append(" from ");
		sql.append("audio_meta");
		sql.append(" )");
		db.execSQL(sql.toString());
		db.close();
	}

	
	/**
	 * Deletes albums that no remaining song refers to, under the same ordering rule as
	 * deleteOrphanGenres.
	 */
	private void deleteOrphanAlbums() {
		SQLiteDatabase db;
		final StringBuilder sql = new StringBuilder();
		db = this.getWritableDatabase();
		sql.append("delete from ");
		sql.append("albums");
		sql.append(" where ");
		sql.append("album_id");
		sql.append(" not in ( select distinct ");
		sql.append("audiometa_album_id");
		sql.append(" from ");
		sql.append("audio_meta");
		sql.append(" )");
		db.execSQL(sql.toString());
		db.close();
	}

	/**
	 * Rewrites every column of the playlist whose id matches the entity's id. Returns the number
	 * of rows updated, 0 if that id does not exist.
	 */
	public final long updatePlaylist(final AudioPlayLists playList) {
		SQLiteDatabase db;
		final String whereArgs[] = new String[1];
		ContentValues values;
		db = this.getWritableDatabase();
		whereArgs[0] = Integer.toString(playList.getId());
		values = new ContentValues();
		values.put("playlist_id", playList.getId());
		values.put("playlist_data", playList.getData());
		values.put("playlist_name", playList.getName());
		values.put("playlist_date_added", playList.getDateAdded());
		values.put("playlist_date_modified", playList.getDateModified());
		values.put("playlist_type", playList.getPlaylist_type());
		values.put("playlist_guid", playList.getGuid());
		rowsAffected = db.update("audio_playlists", values, "playlist_id = ?",
				whereArgs);
		db.close();
		return rowsAffected;
	}
	
	/**
	 * Deletes only the playlist row. Its map rows are left as they are.
	 */
	public final long deletePlaylist(final int playListId) {
		SQLiteDatabase db;
		db = this.getWritableDatabase();
		rowsAffected = db.delete("audio_playlists", "playlist_id = ?",
				new String[] { Integer.toString(playListId) });
		db.close();
		return rowsAffected;
	}
	/**
	 * 按标题更新歌曲的歌词和图片
	 */
	public final long updateLyricsAndPic(final AudioInfo audio) {
		// Same title-matched update as updateLyricsAndPicByMeta, but taking an AudioInfo.
		SQLiteDatabase db;
		db = this.getWritableDatabase();
		final String whereArgs[] = new String[] { audio.getTitle() };
		final ContentValues cv = new ContentValues();
		cv.put("audiometa_lrcdata", audio.getLrcData());
		cv.put("audiometa_picdata", audio.getPicData());
		rowsAffected = db.update("audio_meta", cv, "audiometa_title = ?",
				whereArgs);
		db.close();
		return rowsAffected;
	}

	/**
	 * news_date is filled by the column default with the local time, so it is not set here.
	 * Returns the new row id, or -1 on failure.
	 */
	public final long insertNews(final AudioEntry news) {
		SQLiteDatabase db;
		db = this.getWritableDatabase();
		final ContentValues cv = new ContentValues();
		cv.put("audio_id", news.getAudioId());
		cv.put("news_title", news.getTitle());
		cv.put("news_href", news.getHref());
		cv.put("news_keyword", news.getKeyword());
		rowsAffected = db.insert("news_info", null, cv);
		db.close();
		return rowsAffected;
	}
	
	/**
	 * Inserts the keyword as a new row each time and returns its row id.
	 */
	public final long insertKeyword(final String keyword) {
		SQLiteDatabase db;
		long result;
		db = this.getWritableDatabase();
		final ContentValues cv = new ContentValues();
		cv.put("km_content",keyword);
		result = db.insert("keywordmem", null, cv);
		db.close();
		return result;
	}

	/**
	 * playlist_id is left out, so SQLite assigns the next integer key. Ids 1 to 5 are already
	 * taken by the seeded rows.
	 */
	public final long insertPlaylist(final AudioPlayLists list) {
		SQLiteDatabase db;
		db = this.getWritableDatabase();
		final ContentValues cv = new ContentValues();
		cv.put("playlist_data", list.getData());
		cv.put("playlist_name", list.getName());
		cv.put("playlist_date_added", list.getDateAdded());
		cv.put("playlist_date_modified", list.getDateModified());
		cv.put("playlist_type", list.getPlaylist_type());
		cv.put("playlist_guid", list.getGuid());
		rowsAffected = db.insert("audio_playlists", null, cv);
		db.close();
		return rowsAffected;
	}


	
	/**
	 * 
	 * 增加一首歌曲到指定的列表
	 * Returns the new row's id, or 0 when the song is already in the list.
	 */
	public final long getOrInsertPlaylistMap(final AudioPlayListsMap playListMap) {
		// flag stays 0 when the pair already exists. Otherwise it becomes the new map row id, or
		// -1 if the insert fails.
		long flag = 0;
		final int audioId = playListMap.getAudioID();
		final int playListId = playListMap.getPlayListID();
		SQLiteDatabase db;
		final ContentValues cv;
		Cursor cursor;
		db = this.getWritableDatabase();
		cursor = db.query("audio_playlists_map", null,
				"playlistmap_audio_id = ? and playlistmap_playlist_id=?",
				new String[] { String.valueOf(audioId), String.valueOf(playListId) }, null, null,
				null);
		// The pair's existence is checked first because inserting a duplicate would break the
		// unique index on the map table.
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			cursor.close();
		} else {
			cv = new ContentValues();
			cv.put("playlistmap_audio_id", audioId);
			cv.put("playlistmap_playlist_id", playListId);
			// play_order is set to the song id, so sorting on it follows insertion order of songs
			// rather than any order chosen by the user.
			cv.put("play_order", audioId);
			flag = db.insert("audio_playlists_map", null, cv);
			cursor.close();
		}
		db.close();
		return flag;
	}

	
	/**
	 * 插入一首歌到 audio_meta 表
	 */
	public final long getOrInsertAudioMeta(final AudioMeta audio) {
		// Looks up an existing song by its data column. If one is found, its _id is returned with
		// no fields updated; otherwise a new row is inserted and its id returned, or -1 on
		// failure.
		SQLiteDatabase db;
		Cursor cursor;
		final ContentValues cv;
		long newId;
		db = this.getWritableDatabase();
		// Ordering by _id makes the oldest row win if several share the same data value.
		cursor = db.query("audio_meta", null,
				"audiometa_data = ?", new String[] { audio.getData() },
				null, null, "_id");
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			newId = cursor.getInt(0);
			cursor.close();
		} else {
			cv = new ContentValues();
			cv.put("audiometa_data", audio.getData());
			cv.put("audiometa_display_name ", audio.getDisplayName());
			cv.put("audiometa_size", audio.getSize());
			cv.put("mime_type", audio.getMimeType());
			cv.put("date_added", audio.getDateAdded());
			cv.put("date_modified", audio.getDateModified());
			cv.put("audiometa_title", audio.getTitle());
			cv.put("title_key", audio.getTitleKey());
			cv.put("audiometa_duration", audio.getDuration());
			cv.put("audiometa_artist_id", audio.getArtistID());
			cv.put("audiometa_composer", audio.getComposer());
			cv.put("audiometa_album_id", audio.getAlbumID());
			cv.put("audiometa_track", audio.getTrack());
			cv.put("audiometa_year", audio.getYear());
			cv.put("audiometa_is_ringtone", audio.getIsRingtone());
			cv.put("audiometa_is_music", audio.getIsMusic());
			cv.put("audiometa_is_alarm", audio.getIsAlarm());
			cv.put("audiometa_genres_id", audio.getGenreId());
			cv.put("audiometa_is_notification", audio.getIsNotification());
			cv.put("audiometa_is_podcast", audio.getIsPodcast());
			cv.put("audiometa_bookmark", audio.getBookMark());
			cv.put("audiometa_lrcdata", audio.getLrcData());
			cv.put("audiometa_picdata", audio.getPicData());
			cv.put("uuid", audio.getUuid());
			LogUtil.error("lyl", "audio_type is " + audio.getType());
			cv.put("audio_type", audio.getType());
			cv.put("audiometa_smallpicurl", audio.getSmallPicUrl());
			cv.put("audiometa_bigpicurl", audio.getBigPicUrl());
			cv.put("audio_description", audio.getDescription());
			// The insert can fail on the NOT NULL title and data columns or on the UNIQUE display
			// name. In that case newId is -1.
			newId = db.insert("audio_meta", null, cv);
			cursor.close();
		}
		db.close();
		return newId;
	}

	
	/**
	 * Returns the id of the genre with this exact name, creating the row if needed. Returns -1
	 * early when the handle obtained is not open.
	 */
	public final long getOrInsertGenre(final AudioGenres genre) {
		SQLiteDatabase db;
		Cursor cursor;
		ContentValues cv;
		long newId;
		db = this.getWritableDatabase();
		if (db != null && !db.isOpen()) {
			return -1;
		} else {
			cursor = db.query("audio_genres", null,
					"genres_name = ?", new String[] { genre.getName() },
					null, null, "genres_name");
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				newId = cursor.getInt(0);
				cursor.close();
			} else {
				cv = new ContentValues();
				cv.put("genres_name", genre.getName());
				newId = db.insert("audio_genres", null, cv);
				cursor.close();
			}
			db.close();
			return newId;
		}
	}

	
	/**
	 * Finds the artist by exact name and returns its id, or inserts the name and key and returns
	 * the new id.
	 */
	public final long getOrInsertArtist(final Artists artists) {
		SQLiteDatabase db;
		Cursor cursor;
		ContentValues cv;
		long newId;
		db = this.getWritableDatabase();
		cursor = db.query("artists", null, "artist = ?",
				new String[] { artists.getArtist() }, null,
				null, "artist");
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			newId = cursor.getInt(0);
			cursor.close();
		} else {
			cv = new ContentValues();
			cv.put("artist_key", artists.getArtistKey());
			cv.put("artist", artists.getArtist());
			newId = db.insert("artists", null, cv);
			cursor.close();
		}
		db.close();
		return newId;
	}

	
	/**
	 * Finds the album by exact name and returns its id, or inserts it. The lookup and insert work
	 * as in getOrInsertArtist.
	 */
	public final long getOrInsertAlbum(final Albums albums) {
		SQLiteDatabase db;
		Cursor cursor;
		ContentValues cv;
		long newId;
		db = this.getWritableDatabase();
		cursor = db.query("albums", null, "album = ?",
				new String[] { albums.getAlbum() }, null,
				null, "album");
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			newId = cursor.getInt(0);
			cursor.close();
		} else {
			cv = new ContentValues();
			cv.put("album_key", albums.getAlbumKey());
			cv.put("album", albums.getAlbum());
			newId = db.insert("albums", null, cv);
			cursor.close();
		}
		db.close();
		return newId;
	}

	
	/**
	 * push_id is omitted, so SQLite assigns it; the new id is returned.
	 */
	public final long insertPushInfo(final PushInfoEntity push) {
		SQLiteDatabase db;
		long flag;
		final ContentValues cv;
		db = this.getWritableDatabase();
		cv = new ContentValues();
		cv.put("push_title", push.getTitle());
		cv.put("push_description", push.getDescription());
		cv.put("expired", push.getExpired());
		cv.put("push_url", push.getUrl());
		flag = db.insert("push_info", null, cv);
				db.close();
		return flag;
	}
	
	/**
	 * update语句
	 */
	public final long updatePushInfo(final PushInfoEntity push) {
		// Matches rows by the entity's string id and rewrites every column, including push_id
		// itself, with the same value.
		SQLiteDatabase db;
		final String whereArgs[];
		
		ContentValues cv;
		db = this.getWritableDatabase();
		whereArgs = new String[]{ push.getPushId()};
		cv = new ContentValues();
		cv.put("push_id", push.getPushId());
		cv.put("push_title", push.getTitle());
		cv.put("push_description", push.getDescription());
		cv.put("expired", push.getExpired());
		cv.put("push_url", push.getUrl());
		rowsAffected = db.update("push_info", cv, "push_id = ?", whereArgs);
		db.close();
		return rowsAffected;
	}
	
	public final AudioInfo insertAudioInfo(final AudioInfo audioInfo,
			final int playListId) {
		// The check uses the caller's current id. For a song that has no stored id yet, it
		// normally finds no link and goes on to the insert path.
		if (!this.isAudioInPlaylist(audioInfo.getId(), playListId)) {
			int newId = -1;
			// Only local entries get stored. If the data is null or starts with "Url", nothing is
			// written and the returned object's id becomes -1.
			if (audioInfo.getData() != null
					&& !audioInfo.getData().startsWith("Url")) {
				final Artists artists = new Artists();
				if (audioInfo.getArtist() != null
						&& audioInfo.getArtist().length() > 0) {
					artists.setArtist(audioInfo.getArtist());
					artists.setArtistKey(audioInfo.getArtist());
				} else {
					artists.setArtist("未知艺术家");
					artists.setArtistKey("未知艺术家");
				}
				final Albums albums = new Albums();
				if (audioInfo.getAlbum() != null && audioInfo.getAlbum().length() > 0) {
					albums.setAlbum(audioInfo.getAlbum());
					albums.setAlbumKey(audioInfo.getAlbum());
				} else {
					albums.setAlbum("未知专辑");
					albums.setAlbumKey("未知专辑");
				}
				final AudioGenres genres = new AudioGenres();
				if (audioInfo.getGenreName() != null
						&& audioInfo.getGenreName().length() > 0) {
					genres.setName(audioInfo.getGenreName());
				} else {
					genres.setName("未知流派");
				}
				// Lookup rows are resolved before the song so that their ids can go into
				// audio_meta. Empty names fall back to fixed placeholder names, which keeps the
				// NOT NULL name columns filled.
				final long genre_id = this.getOrInsertGenre(genres);
				final long artistId = this.getOrInsertArtist(artists);
				final long albumId = this.getOrInsertAlbum(albums);
				final AudioMeta audio = new AudioMeta();
				// Fills gaps with fixed values: uuid "uuid", display name from the title, composer
				// "Composer", and "data" for missing lyric, picture and description fields.
				audio.setUuid((audioInfo.getUuid() == null) ? "uuid" : audioInfo
						.getUuid());
				audio.setArtistID((int) artistId);
				audio.setDisplayName(audioInfo.getDisplayName() == null ? audioInfo.getTitle() : audioInfo.getDisplayName());
				audio.setTitleKey(audioInfo.getTitle());
				audio.setTitle(audioInfo.getTitle());
				audio.setAlbumID((int) albumId);
				audio.setGenreId((int) genre_id);
				// A year of 0 is taken as missing and replaced with 2011.
				if (audioInfo.getYear() != 0) {
					audio.setYear(audioInfo.getYear());
				} else {
					audio.setYear(2011);
				}
				audio.setComposer("Composer");
				audio.setDuration(audioInfo.getDuration());
				// Without an explicit type, the text after the last dot in the path is used for
				// both the type and the mime type. For example, "/music/a.mp3" gives "mp3". With
				// no dot, lastIndexOf gives -1, so the whole path is used.
				audio.setType((audioInfo.getType() == null) ? audioInfo.getData()
						.substring(audioInfo.getData().lastIndexOf(".") + 1,
								audioInfo.getData().length())
						: audioInfo.getType());
				audio.setMimeType((audioInfo.getType() == null) ? audioInfo.getData()
						.substring(audioInfo.getData().lastIndexOf(".") + 1,
								audioInfo.getData().length())
						: audioInfo.getType());
				audio.setData(audioInfo.getData());
				audio.setLrcData((audioInfo.getLrcData() == null) ? "data" : audioInfo
						.getLrcData());
				// The picture data takes the small picture URL, falling back to "data" when it is
				// missing.
				audio.setPicData((audioInfo.getSmallPicUrl() == null) ? "data"
						: audioInfo.getSmallPicUrl());
				audio.setSmallpicurl((audioInfo.getSmallPicUrl() == null) ? "data"
						: audioInfo.getSmallPicUrl());
				audio.setBigpicurl((audioInfo.getBigPicUrl() == null) ? "data"
						: audioInfo.getBigPicUrl());
				audio.setDescription((audioInfo.getDescription() == null) ? "data"
						: audioInfo.getDescription());
				// If a row with the same data already exists, its id comes back and the song is
				// just linked to the playlist.
				newId = (int) this.getOrInsertAudioMeta(audio);
				Log.e("Note", "current audioid is " + newId);
				// A failed insert (-1) creates no playlist link.
				if (newId > 0) {
					final AudioPlayListsMap playListsMap = new AudioPlayListsMap();
					playListsMap.setAudioID(newId);
					playListsMap.setPlayListID(playListId);
					playListsMap.setPlayOrder(newId);
					this.getOrInsertPlaylistMap(playListsMap);
				}
			}
			// The caller's object is updated in place and returned with the stored id, or with -1
			// when nothing was stored.
			audioInfo.setId(newId);
			return audioInfo;
		} else {
			return audioInfo;
		}
	}

	/**
	 * Returns true when a map row links this song to this playlist. It uses the same pair lookup
	 * as getOrInsertPlaylistMap.
	 */
	public final boolean isAudioInPlaylist(final int audioId,
			final int playListId) {
		boolean flag = false;
		SQLiteDatabase db;
		Cursor cursor;
		db = this.getWritableDatabase();
		cursor = db.query("audio_playlists_map", null,
				"playlistmap_audio_id = ? and playlistmap_playlist_id=?",
				new String[] { String.valueOf(audioId), String.valueOf(playListId) }, null, null,
				null);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			flag = true;
			cursor.close();
		} else if (cursor != null) {
			cursor.close();
		}
		db.close();
		return flag;
	}

	 public final void removeAudiosFromPlaylist(final ArrayList audioIdList, final int playListId)
	    {
	        final SQLiteDatabase db = getWritableDatabase();
	        // The id list must not be empty, because the closing parenthesis is only added after
	        // the last element.
	        final StringBuilder sql = new StringBuilder().append("delete from ").append("audio_playlists_map").append(" where ").append("playlistmap_audio_id").append(" in (");
	        // Ids are written straight into the SQL as text. For example, ids 3, 7 and 9 with
	        // playlist 2 produce "... in (3,7,9) and playlistmap_playlist_id=2".
	        for(int i = 0; i < audioIdList.size(); i++)
	        {
	            sql.append(audioIdList.get(i));
	            if(i == audioIdList.size() - 1)
	                sql.append(")");
	            else
	                sql.append(",");
	        }

	        sql.append(" and ").append("playlistmap_playlist_id").append("=").append(playListId);
	        db.execSQL(sql.toString());
	        db.close();
	        // The same cleanup order as deleteMapEntry follows: first songs no longer in any
	        // playlist, then albums, artists and genres.
	        deleteOrphanAudioMeta();
	        deleteOrphanAlbums();
	        deleteOrphanArtists();
	        deleteOrphanGenres();
	    }
}
