/*
 * One in-memory SQLite table and two name-to-id maps, all owned by a single provider object, hold
 * every row and every artist and album id. They start empty with each register() and are gone with
 * that object, unlike the platform provider's database, which persists across process restarts.
 */
package com.jaltenix.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The host's stand-in for Android's media provider (MediaStore), which Robolectric does not have.
 * Registered for the "media" authority, it answers MediaStore.Audio queries from the audio files
 * that really lie under the emulated external storage: name, size, dates and path from the file,
 * title/artist/album from its ID3v2 or ID3v1 tag (else the file name and "<unknown>"), duration by
 * counting MPEG frames. The columns come in the order of the platform's audio view (the app reads
 * some by position). Rows are kept in an in-memory SQLite table, so selections, the ringtone flags
 * set by update and the rows added by insert behave as on a device. It also does the media
 * scanner's part: MediaStore.scanFile (what MediaScannerConnection.scanFile calls) reads the
 * file into its row and gives back the row's Uri.
 */
public class MediaProviderStub extends ContentProvider {
	private static final String[] AUDIO_EXTENSIONS = { "mp3", "m4a", "aac", "ogg", "wav", "flac", "amr", "wma", "mid" };

	private SQLiteDatabase db;
	private final Map<String, Long> artistIds = new HashMap<String, Long>();
	private final Map<String, Long> albumIds = new HashMap<String, Long>();

	/** Registers a new stand-in for the "media" authority and returns it. */
	public static MediaProviderStub register() {
		return Robolectric.setupContentProvider(MediaProviderStub.class, "media");
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, _display_name TEXT, _size INTEGER,"
				+ " mime_type TEXT, date_added INTEGER, date_modified INTEGER, title TEXT, title_key TEXT, duration INTEGER,"
				+ " artist_id INTEGER, composer TEXT, album_id INTEGER, track INTEGER, year INTEGER, is_ringtone INTEGER DEFAULT 0,"
				+ " is_music INTEGER DEFAULT 1, is_alarm INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0,"
				+ " is_podcast INTEGER DEFAULT 0, bookmark INTEGER, artist_key TEXT, artist TEXT, album_key TEXT, album TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		syncWithStorage();
		return db.query("audio", projection, withId(uri, selection), selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return rowId(uri) < 0 ? "vnd.android.cursor.dir/audio" : "vnd.android.cursor.item/audio";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db.insert("audio", null, values);
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		syncWithStorage();
		return db.update("audio", values, withId(uri, selection), selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete("audio", withId(uri, selection), selectionArgs);
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		if (!"scan_file".equals(method)) {
			// Any method other than scan_file goes to ContentProvider.call, which returns null,
			// while the platform provider answers further calls of its own.
			return super.call(method, arg, extras);
		}
		File file = new File(arg);
		Bundle result = new Bundle();
		if (file.isFile() && extension(file) != null) {
			Cursor cursor = db.query("audio", new String[] { "_id" }, "_data=?", new String[] { file.getPath() }, null, null, null);
			long id = cursor.moveToFirst() ? cursor.getLong(0) : db.insert("audio", null, readFile(file));
			cursor.close();
			result.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(arg), id));
		}
		return result;
	}

	/** The id at the end of content://media/VOLUME/audio/media/ID, or -1. */
	private static long rowId(Uri uri) {
		String last = uri.getLastPathSegment();
		return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
	}

	private static String withId(Uri uri, String selection) {
		long id = rowId(uri);
		if (id < 0) {
			return selection;
		}
		return "_id=" + id + (selection == null ? "" : " AND (" + selection + ")");
	}

	/** Adds a row for each new audio file under the external storage and drops rows whose file is gone. */
	private void syncWithStorage() {
		Cursor cursor = db.query("audio", new String[] { "_data" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			if (!new File(cursor.getString(0)).exists()) {
				db.delete("audio", "_data=?", new String[] { cursor.getString(0) });
			}
		}
		cursor.close();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			addFiles(Environment.getExternalStorageDirectory());
		}
	}

	private void addFiles(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				addFiles(file);
			} else if (extension(file) != null && !known(file)) {
				db.insert("audio", null, readFile(file));
			}
		}
	}

	private boolean known(File file) {
		Cursor cursor = db.query("audio", new String[] { "_id" }, "_data=?", new String[] { file.getPath() }, null, null, null);
		boolean known = cursor.getCount() > 0;
		cursor.close();
		return known;
	}

	private static String extension(File file) {
		String name = file.getName();
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		for (String audio : AUDIO_EXTENSIONS) {
			if (audio.equals(ext) && name.indexOf('.') >= 0) {
				return ext;
			}
		}
		return null;
	}

	/**
	 * Reads an MPEG audio file's ID3 title, artist and album into tags and returns its play time in ms,
	 * its frames counted; 0 when it can't be read (tags then stay as they were).
	 */
	public static long readMp3(File file, String[] tags) {
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			byte[] bytes = new byte[(int) in.length()];
			in.readFully(bytes);
			int audioStart = readId3v2(bytes, tags);
			readId3v1(bytes, tags);
			return mpegDuration(bytes, audioStart);
		} catch (java.io.IOException e) {
			return 0;
		}
	}

	private ContentValues readFile(File file) {
		String name = file.getName();
		String ext = extension(file);
		String[] tags = new String[3]; // title, artist, album
		long duration = 0;
		// Only MP3 files get a duration here, and the other listed formats are stored with
		// duration 0, whereas the platform provider reads the length of any audio format it can
		// decode.
		if ("mp3".equals(ext)) {
			duration = readMp3(file, tags);
		}
		String title = tags[0] != null ? tags[0] : name.substring(0, name.lastIndexOf('.'));
		String artist = tags[1] != null ? tags[1] : "<unknown>";
		String album = tags[2] != null ? tags[2] : "<unknown>";
		ContentValues values = new ContentValues();
		values.put("_data", file.getPath());
		values.put("_display_name", name);
		values.put("_size", file.length());
		values.put("mime_type", "mp3".equals(ext) ? "audio/mpeg" : "audio/" + ext);
		values.put("date_added", System.currentTimeMillis() / 1000);
		values.put("date_modified", file.lastModified() / 1000);
		values.put("title", title);
		values.put("title_key", title.toLowerCase(Locale.ROOT));
		values.put("duration", duration);
		values.put("artist_id", idOf(artistIds, artist));
		values.put("album_id", idOf(albumIds, album));
		values.put("artist_key", artist.toLowerCase(Locale.ROOT));
		values.put("artist", artist);
		values.put("album_key", album.toLowerCase(Locale.ROOT));
		values.put("album", album);
		return values;
	}

	private static long idOf(Map<String, Long> ids, String name) {
		Long id = ids.get(name);
		if (id == null) {
			id = (long) ids.size() + 1;
			ids.put(name, id);
		}
		return id;
	}

	/** Reads TIT2/TPE1/TALB (TT2/TP1/TAL in v2.2) into tags; returns the offset after the tag. */
	private static int readId3v2(byte[] b, String[] tags) {
		if (b.length < 10 || b[0] != 'I' || b[1] != 'D' || b[2] != '3') {
			return 0;
		}
		int version = b[3];
		int end = 10 + syncsafe(b, 6);
		int idLength = version == 2 ? 3 : 4;
		int headerLength = version == 2 ? 6 : 10;
		int pos = 10;
		while (pos + headerLength < Math.min(end, b.length) && b[pos] != 0) {
			String id = new String(b, pos, idLength, Charset.forName("ISO-8859-1"));
			int size = version == 2 ? ((b[pos + 3] & 0xff) << 16) | ((b[pos + 4] & 0xff) << 8) | (b[pos + 5] & 0xff)
					: version == 4 ? syncsafe(b, pos + 4) : ((b[pos + 4] & 0xff) << 24) | ((b[pos + 5] & 0xff) << 16)
							| ((b[pos + 6] & 0xff) << 8) | (b[pos + 7] & 0xff);
			int data = pos + headerLength;
			if (size <= 0 || data + size > b.length) {
				break;
			}
			int slot = id.equals("TIT2") || id.equals("TT2") ? 0 : id.equals("TPE1") || id.equals("TP1") ? 1
					: id.equals("TALB") || id.equals("TAL") ? 2 : -1;
			if (slot >= 0) {
				tags[slot] = text(b, data, size);
			}
			pos = data + size;
		}
		return Math.min(end, b.length);
	}

	/** Fills the tags the ID3v2 tag left empty from an ID3v1 tag in the last 128 bytes. */
	private static void readId3v1(byte[] b, String[] tags) {
		int start = b.length - 128;
		if (start < 0 || b[start] != 'T' || b[start + 1] != 'A' || b[start + 2] != 'G') {
			return;
		}
		for (int slot = 0; slot < 3; slot++) {
			if (tags[slot] == null) {
				String value = new String(b, start + 3 + 30 * slot, 30, Charset.forName("ISO-8859-1")).replace("\0", "").trim();
				tags[slot] = value.length() > 0 ? value : null;
			}
		}
	}

	private static int syncsafe(byte[] b, int at) {
		return ((b[at] & 0x7f) << 21) | ((b[at + 1] & 0x7f) << 14) | ((b[at + 2] & 0x7f) << 7) | (b[at + 3] & 0x7f);
	}

	private static String text(byte[] b, int at, int size) {
		String[] charsets = { "ISO-8859-1", "UTF-16", "UTF-16BE", "UTF-8" };
		int encoding = b[at];
		String value = new String(b, at + 1, size - 1, Charset.forName(charsets[encoding >= 0 && encoding < 4 ? encoding : 0]));
		value = value.replace("\0", "").trim();
		return value.length() > 0 ? value : null;
	}

	private static final int[][] BITRATES = { // kbit/s by [row][index]: V1 L1, V1 L2, V1 L3, V2 L1, V2 L2/L3
			{ 0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448 },
			{ 0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384 },
			{ 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 },
			{ 0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256 },
			{ 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 } };
	private static final int[] SAMPLE_RATES = { 44100, 48000, 32000 };

	/** Sums the play time of the MPEG audio frames that follow each other from offset, in ms. */
	private static long mpegDuration(byte[] b, int pos) {
		double seconds = 0;
		while (pos + 4 <= b.length && (b[pos] & 0xff) == 0xff && (b[pos + 1] & 0xe0) == 0xe0) {
			int version = (b[pos + 1] >> 3) & 3; // 0 V2.5, 2 V2, 3 V1
			int layer = 4 - ((b[pos + 1] >> 1) & 3); // 1, 2 or 3
			int bitrateIndex = (b[pos + 2] >> 4) & 15;
			int rateIndex = (b[pos + 2] >> 2) & 3;
			int padding = (b[pos + 2] >> 1) & 1;
			if (version == 1 || layer == 4 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
				break;
			}
			int row = version == 3 ? layer - 1 : layer == 1 ? 3 : 4;
			int bitrate = BITRATES[row][bitrateIndex] * 1000;
			int sampleRate = SAMPLE_RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
			int samples = layer == 1 ? 384 : layer == 3 && version != 3 ? 576 : 1152;
			int length = layer == 1 ? (12 * bitrate / sampleRate + padding) * 4 : samples / 8 * bitrate / sampleRate + padding;
			seconds += (double) samples / sampleRate;
			pos += length;
		}
		return Math.round(seconds * 1000);
	}
}
