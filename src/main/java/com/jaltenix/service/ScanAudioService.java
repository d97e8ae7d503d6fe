/*
 * Scans audio files into the local library database for a remote client. The client first sends a
 * map from directory to AudioMeta lists through setMapDate. scanFile and scanFiles then walk a
 * directory's list and look each file up in MediaStore for duration, artist and album. They store
 * album, artist, genre and track rows and link each stored track to a playlist. listFiles and
 * listPngNames return the bare names of the files in a directory that pass their filters.
 */
package com.jaltenix.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;

import com.jaltenix.player.entity.Albums;
import com.jaltenix.player.entity.Artists;
import com.jaltenix.player.entity.AudioGenres;
import com.jaltenix.player.entity.AudioMeta;
import com.jaltenix.player.entity.AudioPlayListsMap;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.MyMap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AudioDatabaseHelper;

public class ScanAudioService extends Service {
	private static int scanCount;
	private static int scanIndex;
	private static int bufferSize;
	private static byte[] buffer;
	private AudioDatabaseHelper database;
	/**
	 * Maps a directory path to an ArrayList of AudioMeta, and setMapDate replaces it as a whole.
	 * It is null until then, so scans need setMapDate first.
	 */
	Map audioMetaByDir;
	Map albumsByPath;
	Map artistsByPath;
	Map genresByPath;
	private IScanAudioService.Stub binder;
	ArrayList scannedPaths;

	public ScanAudioService() {
		albumsByPath = new HashMap();
		artistsByPath = new HashMap();
		genresByPath = new HashMap();
		binder = new IScanAudioService.Stub() {
	final ScanAudioService service = ScanAudioService.this;

	public int scanFile(String path) {
		int arg2 = this.service.scanPath(path);
		// insertAudioMeta returns a list size, so this clamp only keeps the reported count at 0 or
		// above.
		if (arg2 <= 0)
			arg2 = 0;
		return arg2;
	}

	public String[] listFiles(String path) {
		String[] arrayOfString1 = ScanAudioService.listLrcFiles(this.service, path);

		String[] arrayOfString2;
		if (arrayOfString1 != null) {
			arrayOfString2 = new String[arrayOfString1.length];
			// Keeps only the text after the last '/', e.g. "/sdcard/lrc/a.lrc" gives "a.lrc";
			// slots that listLrcFiles left null stay null.
			for (int j = 0; j < arrayOfString1.length; j++)
				arrayOfString2[j] = (null != arrayOfString1[j] ? arrayOfString1[j]
						.substring(1 + arrayOfString1[j].lastIndexOf("/"))
						: null);
		} else {
			arrayOfString2 = null;
		}
		return arrayOfString2;
	}

	public String[] listPngNames(String path) {
		String[] arrayOfString1 = ScanAudioService.listPngFiles(this.service, path);

		String[] arrayOfString2;
		if (arrayOfString1 != null) {
			arrayOfString2 = new String[arrayOfString1.length];
			// Same stripping as listFiles; a path with no '/' gives lastIndexOf -1, so
			// substring(0) keeps the whole string.
			for (int j = 0; j < arrayOfString2.length; j++)
				arrayOfString2[j] = (null != arrayOfString1[j] ? arrayOfString1[j]
						.substring(1 + arrayOfString1[j].lastIndexOf("/"))
						: null);
		} else {
			arrayOfString2 = null;
		}
		return arrayOfString2;
	}

	public int scanFiles(String[] paths, int play_list_id) {
		int total = 0;
		// A null array returns 0 and sends no broadcast. Otherwise each path's count is added to
		// the total, and one SCAN_UPDATE is sent after all paths.
		if ((paths != null) && (paths.length >= 0)) {
			long startTime = System.currentTimeMillis();
			for (int i = 0; i < paths.length; i++)
				total += this.service.scanPathToPlaylist(paths[i], play_list_id);
			// Elapsed time is logged in whole seconds, because the division is on longs, e.g. 2500
			// ms logs 2.
			LogUtil.debug("tag", " total time----->"
					+ (System.currentTimeMillis() - startTime) / 1000L);
			// 发出更新广播
			Intent intent = new Intent("com.jaltenix.player.SCAN_UPDATE");
			this.service.sendBroadcast(intent);
		}
		return total;
	}

	public void setMapDate(Intent intent) {
		// The extras must hold a MyMap under "map"; its map then replaces audioMetaByDir for later
		// scans.
		Bundle bd = intent.getExtras();
		MyMap mymap = (MyMap) bd.getSerializable("map");
		this.service.audioMetaByDir = mymap.getMap();
	}
};
		scannedPaths = new ArrayList();
	}

	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void onCreate() {
		super.onCreate();
		this.database = new AudioDatabaseHelper(this);
	}

	/**
	 * The second argument goes on to insertAudioMeta as the playlist ID of each stored track's
	 * playlist row.
	 */
	final int scanPathToPlaylist(String path, int depth) {
		int count = 0;
		scannedPaths.clear();
		count = insertAudioMeta(path, depth);
		return count;
	}

	/**
	 * Same as scanPathToPlaylist, with the tracks linked to playlist 2.
	 */
	final int scanPath(String path) {
		int count = 0;
		scannedPaths.clear();
		count = insertAudioMeta(path, 2);
		return count;
	}

	// 列出目录中通过LrcFileFilter过滤的文件路径，没有文件时返回null
	static String[] listLrcFiles(ScanAudioService service, String path) {
		String[] result = null;
		File localFile = new File(path);
		// Null is returned when the path does not exist, when listFiles gives null, or when no
		// file passes the filter, since a zero-length array falls through to the final return.
		if (localFile.exists()) {
			File[] arrayOfFile = localFile.listFiles(new LrcFileFilter(service));
			if (arrayOfFile == null)
				return result;
			String[] paths = new String[arrayOfFile.length];
			if (arrayOfFile.length > 0) {
				// A file that no longer exists at this check leaves a null slot, so the array
				// keeps the listed length.
				for (int i = 0; i < arrayOfFile.length; i++)
					if (arrayOfFile[i].exists())
						paths[i] = arrayOfFile[i].getPath().toString();
				return paths;
			}
		}
		return result;
	}

	// 列出目录中通过PngFileFilter过滤的文件路径，没有文件时返回null
	static String[] listPngFiles(ScanAudioService service, String path) {
		String[] result = null;
		File localFile = new File(path);
		if (localFile.exists()) {
			// Follows the same null rules as listLrcFiles, using PngFileFilter instead.
			File[] arrayOfFile = localFile.listFiles(new PngFileFilter(service));
			if (arrayOfFile == null)
				return result;
			String[] paths = new String[arrayOfFile.length];
			if (arrayOfFile.length > 0) {
				for (int i = 0; i < arrayOfFile.length; i++)
					if (arrayOfFile[i].exists())
						paths[i] = arrayOfFile[i].getPath().toString();
				return paths;
			}
		}
		return result;
	}

	private int insertAudioMeta(String path, int playlistLevel) {
		// 获取该目录下的音频列表
		ArrayList list = (ArrayList) this.audioMetaByDir.get(path);
		int listsize = list.size();
		for (int index = 0; index < listsize; index++) {
			AudioMeta audioMeta = (AudioMeta) list.get(index);
			// 查询手机中所有相关音频信息
			Uri localUri = MediaStore.Audio.Media
					.getContentUriForPath(audioMeta.getData());
			ContentResolver localContentResolver = getContentResolver();
			String str1 = audioMeta.getData();
			// Looks the file up in MediaStore by its exact _data path, and only the first row is
			// read.
			Cursor cursor = localContentResolver.query(localUri, null, "_data=?",
					new String[] { str1 }, null);

			// These defaults stay when MediaStore has no row or gives null or "<unknown>" for a
			// column.
			int duration = 0;
			String album = "未知专辑";
			String artist = "未知艺术家";
			if ((cursor.moveToFirst()) && (cursor.getCount() > 0)) {// 游标不为空
				if (cursor.getString(cursor.getColumnIndex("duration")) != null)
					duration = Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("duration")));
				if (cursor.getString(cursor.getColumnIndex("artist")) != null) {
					if (cursor.getString(cursor.getColumnIndex("artist"))
							.equals("<unknown>")) {// 如果没有获取到artist
						// 则将未知艺术家默认存入数据
					} else {
						artist = cursor.getString(cursor.getColumnIndex("artist"));// 获取
																					// 音频艺术家
					}
				}
				if (cursor.getString(cursor.getColumnIndex("album")) != null) {
					if (cursor.getString(cursor.getColumnIndex("album"))
							.equals("<unknown>")) {
						// 如果没有获取到album 则将未知专辑默认存入数据
					} else {
						album = cursor.getString(cursor.getColumnIndex("album"));// 获取音频的专辑
					}
				}
				LogUtil.debug("database", "durtion---"
						+ cursor.getColumnIndex("duration") + "artist---"
						+ cursor.getColumnIndex("artist") + "album---"
						+ cursor.getColumnIndex("album"));
			}
			cursor.close();
			long albumID = 0;
			if (album != null) {// 将专辑放入数据库，并取得该id
				Albums localAlbums = new Albums();
				localAlbums.setAlbum(album);
				localAlbums.setAlbumKey(album);
				albumID = this.database.getOrInsertAlbum(localAlbums);
			} else {// 否则将未知专辑放入数据库，并取得该id
				Albums localAlbums = new Albums();
				localAlbums.setAlbum("未知专辑");
				localAlbums.setAlbumKey("未知专辑");
				albumID = this.database.getOrInsertAlbum(localAlbums);
			}
			// 将默认的流派放入数据库
			AudioGenres localAudioGenres = new AudioGenres();// 获取风格ID
			localAudioGenres.setName("未知流派");
			// Every track gets the same placeholder genre, and the returned ID is cast to int.
			int genresID = (int) this.database
					.getOrInsertGenre(localAudioGenres);

			long artistID = 0;
			if (artist != null) {// 将艺术家放入数据库
				Artists localArtists = new Artists();
				String artist2 = artist;
				// An artist of "0" is stored as the unknown-artist placeholder, both as the name
				// and as the key.
				if (artist2.equals("0"))
					artist2 = "未知艺术家";
				localArtists.setArtist(artist2);

				String afterartist = artist;
				if (afterartist.equals("0"))
					afterartist = "未知艺术家";
				localArtists.setArtistKey(afterartist);
				// 并返回ID
				artistID = this.database.getOrInsertArtist(localArtists);
			} else {// 否则将未知艺术家放入数据库,并返回ID
				Artists localArtists = new Artists();
				localArtists.setArtist("未知艺术家");
				localArtists.setArtistKey("未知艺术家");
				artistID = this.database.getOrInsertArtist(localArtists);
			}

			// A new AudioMeta takes the file fields from the client's entry and adds the looked-up
			// album, artist and genre IDs and the duration.
			AudioMeta localAudioMeta2 = new AudioMeta();
			localAudioMeta2.setData(audioMeta.getData());
			localAudioMeta2.setDisplayName(audioMeta.getDisplayName());
			localAudioMeta2.setSize(audioMeta.getSize());
			localAudioMeta2.setDateAdded(audioMeta.getDateAdded());
			localAudioMeta2.setDateModified(audioMeta.getDateModified());
			localAudioMeta2.setTitle(audioMeta.getTitle());
			localAudioMeta2.setTitleKey(audioMeta.getTitleKey());
			localAudioMeta2.setAlbumID((int) albumID);
			localAudioMeta2.setArtistID((int) artistID);
			localAudioMeta2.setGenreId(genresID);

			String tempLrc = audioMeta.getLrcData();
			// A missing lyric or picture path is stored as the literal "data".
			if (null == tempLrc) {
				tempLrc = "data";

			}
			localAudioMeta2.setLrcData(tempLrc);

			String tempPic = audioMeta.getPicData();
			if (null == tempPic) {
				tempPic = "data";

			}
			localAudioMeta2.setPicData(tempPic);

			localAudioMeta2.setDuration(duration);

			int audioMetaID = 0;

			// While footViewIsChecked is true, which is also the default when unset, only tracks
			// longer than 20000 ms are stored. For example, a 15000 ms track keeps audioMetaID at
			// 0 and gets no playlist row.
			SharedPreferences sharedPreferences = getSharedPreferences(
					"ScanMusicFootView", MODE_PRIVATE);
			boolean aBoolean = sharedPreferences.getBoolean(
					"footViewIsChecked", true);
			if (aBoolean) {
				if (localAudioMeta2.getDuration() > 20000) {
					audioMetaID = (int) this.database
							.getOrInsertAudioMeta(localAudioMeta2);

				}
			} else {
				audioMetaID = (int) this.database
						.getOrInsertAudioMeta(localAudioMeta2);
			}

			// A playlist row is made only for a stored track, and its play order is set to that
			// track's ID.
			if (audioMetaID > 0) {
				AudioPlayListsMap localAudioPlayListsMap = new AudioPlayListsMap();
				localAudioPlayListsMap.setAudioID(audioMetaID);
				localAudioPlayListsMap.setPlayListID(playlistLevel);
				localAudioPlayListsMap.setPlayOrder(audioMetaID);
				this.database.getOrInsertPlaylistMap(localAudioPlayListsMap);
			}
		}

		// Returns the number of entries in the directory's list, including tracks skipped as too
		// short.
		return list.size();
	}

	static {
		scanCount = 0;
		scanIndex = 0;
		bufferSize = 4096;
		buffer = new byte[bufferSize];
	}
}
