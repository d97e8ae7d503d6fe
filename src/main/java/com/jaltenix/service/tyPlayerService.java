/*
 * Runs music playback in the background and exposes it to bound clients through the IPlayService
 * binder. Clients load or edit the playlist (audioList plus its memMap index), then start
 * playback. play, playFromList, playNext and playPrevious pick an audioIndex, build an Intent
 * carrying "uri", "filename" and "position", and pass it to playFromUri, which hands it to
 * playByMode to attach listeners and start tyStreamingMediaPlayer. State changes go out as
 * TRACK_UPDATE broadcasts with "State" codes 100, 101, 102 or 104, and list changes go out as
 * servicetoactivity broadcasts with msgid 200 or 201. onCreate must run before any binder call,
 * because it creates the list, the index, the player and the receivers that onDestroy later tears
 * down.
 */
package com.jaltenix.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.jaltenix.lyric.LyricPageFetcher;
import com.jaltenix.player.MainView;
import com.jaltenix.player.R;
import com.jaltenix.player.entity.AudioEntry;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.util.CryptoUtil;
import com.jaltenix.util.HeadSetControlReceiver;
import com.jaltenix.util.HotSongerThread;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.LyricPicFetchThread;
import com.jaltenix.util.MemMap;
import com.jaltenix.util.NetworkChecker;
import com.jaltenix.util.NotificationBuilder;
import com.jaltenix.util.PlaylistReader;
import com.jaltenix.util.PlaylistXml;
import com.jaltenix.util.SettingValueUtil;
import com.jaltenix.util.UpdateDownloader;
import com.jaltenix.util.UpdateManager;
import com.jaltenix.util.tyStreamingMediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppConstants;
import unnamed.AudioDatabaseHelper;

/**
 * onBind hands every client the same binder, and onUnbind calls stopSelf, so the service is asked
 * to stop as soon as the system reports that its clients have unbound.
 */
public class tyPlayerService extends Service {

    /**
     * Lookup index over audioList for path search, position lookup and duplicate checks; any code
     * that replaces audioList or reorders it rebuilds this (new MemMap or setAudioList), otherwise
     * getAudioAt and indexOfAudio would answer for the old contents.
     */
    MemMap memMap; // 可以增删的列表
    /**
     * Raw list of AudioInfo objects; its order defines audioIndex, and playNext, playPrevious and
     * the binder's play methods all read it together with memMap.
     */
    ArrayList audioList;

    /**
     * Stores the new state and broadcasts TRACK_UPDATE with only the "State" extra; the binder's
     * own setPlayState stores the value without broadcasting.
     */
    void setPlayState(int status) {
        playState = status;
        Intent intent = new Intent("com.jaltenix.player.TRACK_UPDATE");
        Bundle bundle = new Bundle();
        bundle.putInt("State", status);
        intent.putExtras(bundle);
        this.sendBroadcast(intent);
    }

    String currentCateType;
    int currentCateId;
    int currentPlaylistId;
    AudioManager audioManager;
    int savedMusicVolume = -1;

    tyStreamingMediaPlayer mediaPlayer = null;
    /**
     * Values 2, 3 and 4 also steer how playNext and playPrevious move audioIndex; 0 and 1 choose
     * other listener sets in playByMode, and any other value makes playByMode log an error and
     * start nothing.
     */
    int playMode = 3;// 播放模式，默认列表循环
    int playState = 102;// 播放状态：100播放、101暂停、102停止
    int audioIndex = 0;// 当前播放音乐在播放列表的序号
    /**
     * Reset to 0 each time playNext starts moving to another track.
     */
    int retryCount = 0;
    AudioInfo nowPlaying = null; // 当前播放的音频资源对象，保存了音频的信息
    /**
     * Entries are cast to AudioEntry when read by the binder's getAudioName and getAudioPath.
     */
    ArrayList cachedEntries = new ArrayList();
    private static byte[] readBuffer = new byte[4096];
    private static int lastErrorCode;
    /**
     * Taken from the buffer's length at class load, so it is 4096 for the array above.
     */
    private static int readBufferSize = readBuffer.length;
    private static int pendingStateCode;
    byte[] cachedBytes = null;
    /**
     * Database behind playlist inserts and the queries by playlist id, genre, artist and album
     * used by loadAudioList.
     */
    AudioDatabaseHelper playlistDb = new AudioDatabaseHelper(this);
    long startTimeMs = 0;
    /**
     * Returned by getStreamLength; playNext and playPrevious reset it to 0 before switching
     * tracks.
     */
    long streamLength = 0;
    long bytesDownloaded = 0;
    SharedPreferences preferences;
    PlaylistReader playlistReader;
    String lazyListUrl = null;
    boolean isPausedByCall = false;
    // 定义NetworkChecker对象，用于检测网络
    NetworkChecker networkMonitor = new NetworkChecker(this);
    /**
     * Registered in onCreate for PHONE_STATE and NEW_OUTGOING_CALL broadcasts.
     */
    CallStateReceiver callStateReceiver;
    private SensorReceiver sensorReceiver; // 晃动切歌广播
    HeadSetControlReceiver headSetReceiver; // 耳机按键广播
    private SleepModeReceiver sleepReceiver; // 定时停止广播
    private MediaStateReceiver mediaMountReceiver; // 挂载点广播
    private AlarmReceiver alarmReceiver; // 闹钟广播
    /**
     * Filled in onCreate from a WebView's default user-agent string; empty until then.
     */
    String userAgent = "";
    AlarmManager alarmManager;
    /**
     * Kept so cancelSleepTimer can cancel the same alarm that setSleepTime scheduled; null until
     * setSleepTime first runs.
     */
    PendingIntent sleepPendingIntent;
    /**
     * Starts true for each new service instance; only clients change it, through the binder's
     * setNewCreated.
     */
    boolean newCreated = true; // 新建状态
    /**
     * Stays null until showNotification first runs, which is why cancelNotification checks for
     * null.
     */
    private NotificationManager notificationManager;
    UpdateManager updateManager;
    /**
     * Binder handed to every client; each method works through `service`, and many call
     * mediaPlayer, audioList or memMap directly, so they depend on onCreate having created those
     * objects.
     */
    private IPlayService.Stub binder = new IPlayService.Stub() {

	final tyPlayerService service = tyPlayerService.this;

	@Override
	public void setLazylistURL(String listURL) {
		service.lazyListUrl = listURL;
	}

	@Override
	public final int getCachedEntryCount() {
		if (service.cachedEntries.size() > 0)
			return service.cachedEntries.size();
		else
			return 0;
	}

	@Override
	public final int getPlayMode() {
		return service.playMode;
	}

	// Returns "not ready" when the list is empty or index is at or past its end; a negative index
	// is not checked here.
	@Override
	public final String getAudioName(int index) {
		String filename = "not ready";
		if (service.cachedEntries.size() > 0 && index < service.cachedEntries.size()) {
			filename = ((AudioEntry) service.cachedEntries.get(index)).getName();
		}
		return filename;
	}

	// Only emptiness is checked, so an index outside the list goes straight to get.
	@Override
	public final String getAudioPath(int index) {
		String filepath = "not ready";
		if (service.cachedEntries.size() > 0) {
			filepath = ((AudioEntry) service.cachedEntries.get(index)).getPath();
		}
		return filepath;
	}

	// Dispatches on the "type" extra (301 add, 302 replace, 303 delete). A missing "type" defaults
	// to 300, which matches no branch, so only the closing cateid == 2 block runs. A missing
	// "cateid" defaults to 2 for that block, so the cache file is rewritten.
	@Override
	public final void editAudioList(Intent in) {

		int type = in.getIntExtra("type", 300); // 301:添加 302:替换列表 303:删除
		int tmpcateid = in.getIntExtra("cateid", 2);
		LogUtil.debug("PLAYERSERVICE", "AddAudioListToService=>type="
				+ type);
		if (type == 301) { // 添加音频
			AudioInfo info = (AudioInfo) in
					.getParcelableExtra("audioinfo");

			if (info == null) {
				LogUtil.debug("PLAYERSERVICE",
						"AddAudioListToService=>info==null");
			} else {
				// Unlike tmpcateid above, this defaults to 0, so an add request with no "cateid"
				// goes to the playlist named by "playlistid" rather than to the default playlist
				// 1.
				int tmpcateid2 = in.getIntExtra("cateid", 0);
				int tmpplaylistid = in.getIntExtra("playlistid", 0);
				LogUtil.debug("PLAYERSERVICE", "tmpplaylistid=>"
						+ tmpplaylistid + "mCurrentPlayListId==>"
						+ service.currentPlaylistId);

				int actionid = in.getIntExtra("actionid", 0);

				// The database insert happens for every add; actionid then decides whether the
				// in-memory list changes too (11 switches to that list, 10 appends only to the
				// current one, anything else leaves it alone).
				if (tmpcateid2 == 2) {
					service.playlistDb.insertAudioInfo(info, 1); // 插入默认播放列表歌曲库
				} else {
					service.playlistDb.insertAudioInfo(info, tmpplaylistid); // 插入播放列表歌曲库
				}

				if (actionid == 11) {
					LogUtil.error("type", tmpcateid2 + "");
					LogUtil.debug("PLAYERSERVICE",
							"AddAudioListToService=>刷新播放列表,tmpplaylistid="
									+ tmpplaylistid + "&tmpcateid="
									+ tmpcateid2);
					LogUtil.debug("PLAYERSERVICE",
							"AddAudioListToService=>刷新播放列表,mCurrentPlayListId="
									+ service.currentPlaylistId
									+ "&mCurrentCateId="
									+ service.currentCateId);
					// Adding to a different playlist or category than the current one empties the
					// live list first, so the broadcast that follows shows only items added since
					// the switch.
					if (tmpplaylistid != service.currentPlaylistId
							|| tmpcateid2 != service.currentCateId) { // 不在同一类型的播放列表，先清空
						LogUtil.debug("PLAYERSERVICE",
								"AddAudioListToService=>刷新播放列表,tmpplaylistid="
										+ tmpplaylistid + "&tmpcateid="
										+ tmpcateid2);
						service.audioList.clear();
					}
					// 添加到播放列表
					info.getData();
					// memMap reports false for an item it already holds, so a duplicate is never
					// appended to audioList and the two stay in step.
					if (service.memMap.addAudio(info)) { // 通过检查是否已经存在该audio对象
						LogUtil.debug(
								"PLAYERSERVICE",
								"AddAudioListToService=>开始添加audioinfo，audios大小="
										+ service.audioList.size() + "&memMap大小"
										+ service.memMap.getAudioMap().size());
						service.audioList.add(info);
						LogUtil.debug(
								"PLAYERSERVICE",
								"AddAudioListToService=>添加audioinfo完毕，audios大小="
										+ service.audioList.size() + "&memMap大小"
										+ service.memMap.getAudioMap().size());
					}
					// msgid 200 carries the whole current list so the receiving screen can redraw
					// it in full.
					Intent intentToactivity = new Intent(
							"com.jaltenix.intent.servicetoactivity");
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList("audios",
							(ArrayList<AudioInfo>) service.audioList);
					bundle.putInt("msgid", 200);
					intentToactivity.putExtras(bundle);
					service.sendBroadcast(intentToactivity);
				} else if (actionid == 10) {
					// Appends only when the target is the current playlist and the category either
					// matches or is positive; for example, current playlist 3 in category 1 with
					// an incoming playlist 3 and category 2 passes, because 2 > 0.
					if (tmpplaylistid == service.currentPlaylistId
							&& (tmpcateid2 == service.currentCateId || tmpcateid2 > 0)) {
						info.getData();
						if (service.memMap.addAudio(info)) { // 通过检查是否已经存在该audio对象
							LogUtil.debug(
									"PLAYERSERVICE",
									"AddAudioListToService=>开始添加audioinfo，audios大小="
											+ service.audioList.size() + "&memMap大小"
											+ service.memMap.getAudioMap().size());
							service.audioList.add(info);
							LogUtil.debug(
									"PLAYERSERVICE",
									"AddAudioListToService=>添加audioinfo完毕，audios大小="
											+ service.audioList.size() + "&memMap大小"
											+ service.memMap.getAudioMap().size());
						}
						Intent intentToactivity = new Intent(
								"com.jaltenix.intent.servicetoactivity");
						Bundle bundle = new Bundle();
						bundle.putParcelableArrayList("audios",
								(ArrayList<AudioInfo>) service.audioList);
						bundle.putInt("msgid", 200);
						intentToactivity.putExtras(bundle);
						service.sendBroadcast(intentToactivity);
					}
					// Sent for every actionid 10 request, even when the item was not appended, and
					// carries only msgid 201.
					service.sendListUpdatedMessage();
				}

				LogUtil.debug(
						"PLAYERSERVICE",
						"AddAudioListToService=>添加audioinfo完毕，audios大小="
								+ service.audioList.size() + "&memMap大小"
								+ service.memMap.getAudioMap().size());
			}

		} else if (type == 303) { // 删除音频
			AudioInfo info = (AudioInfo) in
					.getParcelableExtra("audioinfo");
			if (info == null) {
				LogUtil.debug("PLAYERSERVICE",
						"AddAudioListToService=>info==null");
			} else {
				info.getData();
				// audioList changes only when memMap confirms the item was present, which keeps
				// both collections of the same size.
				if (service.memMap.removeAudio(info)) {
					LogUtil.debug(
							"PLAYERSERVICE",
							"AddAudioListToService=>移除添加audioinfo，audios大小="
									+ service.audioList.size() + "&memMap大小"
									+ service.memMap.getAudioMap().size());
					service.audioList.remove(info);
					// Category 2 is the list kept in the cache file, so after a removal that file
					// is rewritten to match.
					if (tmpcateid == 2) {
						PlaylistXml
								.writePlaylist(
										(ArrayList<AudioInfo>) service.audioList,
										AppConstants.cacheDir
												+ 2
												+ ".xml");
					}
					LogUtil.debug(
							"PLAYERSERVICE",
							"AddAudioListToService=>移除audioinfo完毕，audios大小="
									+ service.audioList.size() + "&memMap大小"
									+ service.memMap.getAudioMap().size());
					Intent intentToactivity = new Intent(
							"com.jaltenix.intent.servicetoactivity");
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList("audios",
							(ArrayList<AudioInfo>) service.audioList);
					bundle.putInt("msgid", 200);
					intentToactivity.putExtras(bundle);
					service.sendBroadcast(intentToactivity);
				}

			}
		} else if (type == 302) { // 替换播放列表
			// Replaces the current category, playlist and list with the ones in the request; the
			// old list object is emptied first, which also clears it for any holder of that same
			// object.
			service.currentCateId = in.getIntExtra("cateid", 0);
			service.currentPlaylistId = in.getIntExtra("playlistid", 0);
			service.audioList.clear();
			service.audioList = in.getParcelableArrayListExtra("audios");
			// An empty incoming list returns here, before memMap is reset, before the msgid 200
			// broadcast and before the closing cache-file write.
			if (service.audioList.size() == 0) {
				LogUtil.debug("PLAYERSERVICE",
						"AddAudioListToService=>audios.size()==0");
				return;
			} else {
				service.memMap.setAudioList((ArrayList) service.audioList); // 新建audios之后必须重置memmap
				LogUtil.debug(
						"PLAYERSERVICE",
						"AddAudioListToService=>audios刷新完毕，audios大小="
								+ service.audioList.size() + "&memMap大小"
								+ service.memMap.getAudioMap().size());
			}

			Intent intentToactivity = new Intent(
					"com.jaltenix.intent.servicetoactivity");
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("audios",
					(ArrayList<AudioInfo>) service.audioList);
			bundle.putInt("msgid", 200);
			intentToactivity.putExtras(bundle);
			service.sendBroadcast(intentToactivity);
		}

		// Category 2 is saved to cacheDir followed by "2.xml", the same file loadAudioList(2, …)
		// and reset use, so changes to that list survive a restart of the service.
		if (tmpcateid == 2) {
			LogUtil.verbose("audios",
					"audiso size is " + service.audioList.size());
			PlaylistXml.writePlaylist((ArrayList<AudioInfo>) service.audioList,
					AppConstants.cacheDir
							+ 2
							+ ".xml");
		}
	}

	// Looks the requested path up in memMap, then moves audioIndex to that item so that next and
	// previous continue from it.
	@Override
	public final void playFromList(Intent in) {
		int mediaId = in.getIntExtra("position", -1);
		String filePath = in.getStringExtra("uri");
		// After stop, the calling thread is paused for 500 ms before the new source is started.
		if (service.mediaPlayer.isPlaying()) {
			service.mediaPlayer.stop();

			try {
				Thread.currentThread();
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

		service.nowPlaying = service.memMap.findAudioByPath(filePath);
		// A path that memMap does not know leaves nowPlaying null and starts nothing, and the
		// widget is not notified.
		if (service.nowPlaying == null) {
			LogUtil.debug("PLAYERSERVICE", "Play nowPlaying is null");

		} else {
			LogUtil.debug("PLAYERSERVICE", "Play nowPlaying = "
					+ service.nowPlaying.getTitle());
			service.audioIndex = service.memMap.indexOfAudio(service.nowPlaying);
			LogUtil.debug("trace", "play" + service.audioIndex);
			service.playFromUri(in);

			Intent appWidgetIntent = new Intent(
					"com.jaltenix.appwidget.appwidget.action");
			service.sendBroadcast(appWidgetIntent);
		}
	}

	@Override
	public final int getDuration() {
		return service.mediaPlayer.getDuration();
	}

	@Override
	public final long getBufferingStartTime() {
		return service.mediaPlayer.getBufferingStartTime();
	}

	@Override
	public final int getPosition() {
		return service.mediaPlayer.getCurrentPosition();
	}

	@Override
	public final String getTitle() {
		// The same fallback text is used by showNotification when nothing is loaded.
		if (service.nowPlaying != null) {
			return service.nowPlaying.getTitle();
		} else {
			return "听歌用乐声";
		}
	}

	@Override
	public final String getDeviceIdHash() {
		return service.getDeviceIdHash();
	}

	@Override
	public final String getArtist() {
		if (service.nowPlaying != null) {
			return service.nowPlaying.getArtist();
		} else {
			return "未知艺术家";
		}
	}

	@Override
	public final String getAlbum() {
		if (service.nowPlaying != null) {
			return service.nowPlaying.getAlbum();
		} else {
			return "未知专辑";
		}
	}

	@Override
	public final String getYear() {
		return "1970";
	}

	// Returns "data" when no track is loaded; downloadLyric and playFile use the same "data"
	// marker for a missing lyric.
	@Override
	public final String getLyricPath() {
		String title;
		if (service.nowPlaying == null) {
			title = "data";
		} else {
			title = service.nowPlaying.getLrcData();
		}
		LogUtil.debug("PLAYERSERVICE", title + "");
		return title;
	}

	@Override
	public final String getPicturePath() {
		String artist;
		if (service.nowPlaying == null) {
			artist = "data";
		} else {
			artist = service.nowPlaying.getPicData();
		}
		return artist;
	}

	// Maps the monitor's network type to a message; types 1 and 3 also call reportStatistics, so
	// every call on those networks may start a network thread, and any other type returns an empty
	// string.
	@Override
	public final String getNetworkStatusText() {
		String url = "";
		switch (service.networkMonitor.getCurrentNetworkType()) {
		case 0:// 没有可用联网方式
			url = "没有可用的联网方式，部分功能可能受限";
			break;
		case 1:// wifi环境
			url = "网络正常，当前网络类型为wifi";
			// 发送统计上报
			service.reportStatistics();
			break;
		case 2:
			url = "使用wifi方式联网可以提升速度以及节省流量";
			break;
		case 3:
			url = "使用wifi方式联网可以提升速度以及节省流量";
			service.reportStatistics();
			break;
		default:
			break;
		}
		return url;
	}

	@Override
	public final String getSongPath() {
		if (service.nowPlaying != null) {
			return service.nowPlaying.getData();
		} else {
			return "";
		}
	}

	// When nothing is playing this falls through to stop(), which also cancels the notification
	// and broadcasts 102. The pause broadcast includes the lyric and picture paths, or "data" when
	// no track is set.
	@Override
	public final void pause() {
		if (service.mediaPlayer.isPlaying()) {
			service.mediaPlayer.pause();
			service.playState = 101;
			Intent trackIntent2 = new Intent(
					"com.jaltenix.player.TRACK_UPDATE");
			Bundle bundle2 = new Bundle();
			bundle2.putInt("State", 101);
			bundle2.putString("lrcdate", getLyricPath());
			bundle2.putString("picpath", getPicturePath());
			trackIntent2.putExtras(bundle2);
			service.sendBroadcast(trackIntent2);
		} else {
			stop();
		}

	}

	@Override
	public final void resume() {
		// Acts only from the paused state 101; after a stop (102) nothing happens, and play must
		// be used instead.
		if (service.playState == 101) {
			service.mediaPlayer.resume();
			service.playState = 100;

			Intent trackIntent3 = new Intent(
					"com.jaltenix.player.TRACK_UPDATE");
			Bundle bundle3 = new Bundle();
			bundle3.putInt("State", 100);
			bundle3.putString("lrcdate", getLyricPath());
			bundle3.putString("picpath", getPicturePath());
			trackIntent3.putExtras(bundle3);
			service.sendBroadcast(trackIntent3);

		}

	}

	@Override
	public final void next() {
		service.playNext();
	}

	@Override
	public final void seekTo(int indexpos) {
		LogUtil.debug("tag", "smplayer.seekTo--->" + indexpos);
		service.mediaPlayer.seek(indexpos);
	}

	@Override
	public final void previous() {
		service.playPrevious();
	}

	@Override
	public final void stop() {
		service.mediaPlayer.stop();
		service.cancelNotification();
		service.setPlayState(102);
	}

	// "local" marks a loaded track without a uuid; an empty string means no track is loaded.
	@Override
	public final String getPlayingUrl() {
		if (service.nowPlaying != null) {
			return service.nowPlaying.getUuid() == null ? "local"
					: service.nowPlaying.getUuid();
		} else {
			return "";
		}
	}

	@Override
	public final String getCurrentCateType() {

		return service.currentCateType;
	}

	// The first argument is compared with the category id. If the same category and playlist are
	// already playing, only a toast is shown; otherwise the current track is stopped, 102 is
	// broadcast, and the thread pauses 500 ms before the new track starts.
	@Override
	public final void playList(int indexpos, int playlistid) {

		if (service.mediaPlayer.isPlaying()) {
			// 同一个播放列表正在播放时不重新播放
			if (indexpos == getCateId()
					&& playlistid == getPlaylistId()) {
				Toast.makeText(service,
						"此播放列表正在播放", 3)
						.show();
				return;
			} else {
				service.mediaPlayer.stop();
				service.setPlayState(102);
				try {
					Thread.currentThread();
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}

		if (service.audioList.size() > 0) {
			if (service.playMode == 4) { // 随机播放
				// Math.random() is in [0, 1), so the product is truncated into 0..size-1; a list
				// of 5 gives an index from 0 to 4.
				service.audioIndex = (int) (Math.random() * (service.audioList.size()));
			}
			// Catches a stale index, such as -1 after reset or 5 after the list shrank to 3 items;
			// both restart from 0.
			if (service.audioIndex > service.audioList.size() - 1 || service.audioIndex < 0) {
				service.audioIndex = 0;
			}

			service.nowPlaying = service.memMap.getAudioAt(service.audioIndex); // 取得新的audio音频信息
			Intent intent = new Intent();
			intent.putExtra("position", service.nowPlaying.getId());
			intent.putExtra("uri", service.nowPlaying.getData());
			intent.putExtra("filename", service.nowPlaying.getTitle());

			if (service.nowPlaying != null) {
				service.playFromUri(intent);
				// The state is set directly, without a TRACK_UPDATE broadcast.
				service.playState = 100;
				service.showNotification();

				LogUtil.debug("PLAYERSERVICE", "找到歌曲type=" + indexpos
						+ "&playlistid=" + playlistid
						+ "&audios.size()=" + service.audioList.size()
						+ "&nowPlaying.getId()=" + service.nowPlaying.getId()
						+ "&nowPlaying.getData()="
						+ service.nowPlaying.getData());

			} else {
				LogUtil.debug("PLAYERSERVICE", "没有找到歌曲type=" + indexpos
						+ "&playlistid=" + playlistid + "&audios.size()="
						+ service.audioList.size());

			}
		} else {
			Toast.makeText(service,
					"播放列表为空，请选择播放列表播放！",
					3).show();
		}
	}

	// Always false, whatever the player is doing; isMediaPlaying reports the player's actual
	// state.
	@Override
	public final boolean isPlaying() {
		return false;
	}

	@Override
	public void setAudioName(int index, String filename) {
	}

	@Override
	public final long getStreamLength() {
		return service.streamLength;
	}

	@Override
	public final int getAudioIndex() {
		return service.audioIndex;
	}

	@Override
	public final int getCateId() {
		return service.currentCateId;
	}

	@Override
	public final long getStartTime() {
		return service.startTimeMs;
	}

	@Override
	public final long getBytesDownloaded() {
		return service.bytesDownloaded;
	}

	@Override
	public final int getAudioCount() {
		if (service.audioList != null) {
			return service.audioList.size();
		} else {
			return 0;
		}

	}

	@Override
	public final boolean isUpToDate() { // 判断服务器是否返回了升级地址
		return !service.checkUpdateUrl().startsWith("http://");
	}

	@Override
	public final boolean isMediaPlaying() {
		return service.mediaPlayer.isPlaying();
	}

	@Override
	public final boolean isNewCreated() {
		return service.newCreated;
	}

	@Override
	public void setSensortive(boolean isPlaying, int degree) {
	}

	// Schedules the "com.action.sleep" broadcast that sleepReceiver handles. For 30 minutes the
	// delay is 60 * 30 * 1000 = 1,800,000 ms after elapsedRealtime. The delay is int arithmetic,
	// so values from 35,792 minutes upward overflow. The same request code and flags give an equal
	// PendingIntent each time, so a new set replaces any earlier alarm.
	@Override
	public void setSleepTime(int minute) {
		Intent intent = new Intent("com.action.sleep");
		service.sleepPendingIntent = PendingIntent.getBroadcast(service, 0,
				intent, 0);
		service.alarmManager = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);

		service.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + 60 * minute * 1000,
				service.sleepPendingIntent);

		LogUtil.debug("trace", "setSleepTime=" + minute);
	}

	// If the file is missing, the exception is printed and audioList keeps its previous contents,
	// which memMap is then rebuilt over.
	@Override
	public final void loadPlaylistFile(String url) {

		File savefile = new File(url);
		try {
			FileInputStream is = new FileInputStream(savefile);
			service.playlistReader = new PlaylistReader();
			service.audioList = service.playlistReader.read(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		service.memMap = new MemMap(service.audioList);

	}

	// The list is emptied in place, and the ids and audioIndex are set to -1; the later play paths
	// turn an index of -1 back into 0.
	@Override
	public final void reset() {
		service.audioList.clear();
		service.memMap = new MemMap(service.audioList);

		service.nowPlaying = null;
		service.currentCateType = "";
		service.currentCateId = -1;
		service.currentPlaylistId = -1;
		service.audioIndex = -1;

		// 停播
		if (service.mediaPlayer.isPlaying()) { // 当前正在播放，就停止播放
			service.mediaPlayer.stop();
			service.setPlayState(102);
		}

		// 刷新界面
		Intent intentToactivity = new Intent(
				"com.jaltenix.intent.servicetoactivity");
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("audios",
				(ArrayList<AudioInfo>) service.audioList);
		bundle.putInt("msgid", 200);
		intentToactivity.putExtras(bundle);
		service.sendBroadcast(intentToactivity);

		// 清空播放列表缓存文件
		PlaylistXml.writePlaylist((ArrayList<AudioInfo>) service.audioList,
				AppConstants.cacheDir
						+ 2
						+ ".xml");

	}

	// Unlike getLyricPath, this reads nowPlaying without checking that a track is loaded.
	@Override
	public final String getLrcData() {
		return service.nowPlaying.getLrcData();
	}

	@Override
	public final float getSpeed() {
		return 0;
	}

	@Override
	public final int getNetworkStatusCode() {
		return service.networkMonitor.getStatusCode2();
	}

	@Override
	public final int getPlaylistId() {
		return service.currentPlaylistId;
	}

	@Override
	public final int getAudioState() {
		return service.playState;
	}

	// Category codes: 1 is a database playlist, 2 the cache file, 5 a one-item list of nowPlaying,
	// -4 database playlist 1, -3 genre, -2 artist, -1 album. Categories 2 and 5 refill an existing
	// list in place, while the others replace the reference; an unknown code leaves the list
	// unchanged but still rebuilds memMap and broadcasts it.
	@Override
	public final void loadAudioList(int cateType, int playlistid) {
		service.currentCateId = cateType;
		service.currentPlaylistId = playlistid;
		if (cateType == 1) { // 自定义列表
			service.audioList = service.playlistDb
					.getAudiosInPlaylist(playlistid);
		} else if (cateType == 2) {
			// 将缓存文件中播放列表数据读进来
			if (service.audioList == null) {
				service.audioList = PlaylistXml
						.readPlaylist(AppConstants.cacheDir
								+ 2
								+ ".xml");
			} else {
				service.audioList.clear();
				service.audioList.addAll(PlaylistXml
						.readPlaylist(AppConstants.cacheDir
								+ 2
								+ ".xml"));
			}
		} else if (cateType == 5) { // 只含当前歌曲的临时播放列表
			if (service.audioList == null) {
				service.audioList = new ArrayList<AudioInfo>();
				service.audioList.add(service.nowPlaying);
			} else {
				service.audioList.clear();
				service.audioList.add(service.nowPlaying);
			}
		} else {
			switch (cateType) {
			case -4:
				service.audioList = service.playlistDb
						.getAudiosInPlaylist(1);
				break;
			case -3: // 流派查询媒体库
				service.audioList = service.playlistDb
						.getAudiosByGenre(playlistid);
				break;
			case -2: // 艺术家查询媒体库
				service.audioList = service.playlistDb
						.getAudiosByArtistId(playlistid);
				break;
			case -1: // 专辑媒体库
				service.audioList = service.playlistDb
						.getAudiosByAlbumId(playlistid);
				break;
			default:
				break;
			}
		}
		service.memMap = new MemMap(service.audioList); // 刷新缓存列表

		// 刷新播放列表
		Intent intentToactivity = new Intent(
				"com.jaltenix.intent.servicetoactivity");
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("audios",
				(ArrayList<AudioInfo>) service.audioList);
		bundle.putInt("msgid", 200);
		intentToactivity.putExtras(bundle);
		service.sendBroadcast(intentToactivity);
	}

	@Override
	public void setPlayMode(int playmode) {
		service.playMode = playmode;
	}

	@Override
	public final void showNotification() {
		service.showNotification();
	}

	// Comes from the track's stored metadata, not from the player.
	@Override
	public final int getSongDuration() {
		return service.nowPlaying.getDuration();
	}

	@Override
	public final int getBufferPercent() {
		return service.mediaPlayer.getBufferPercent();
	}

	@Override
	public final int getDownloadPercent() {
		return service.mediaPlayer.getDownloadPercent();
	}

	@Override
	public final boolean isBufferPending() {
		return service.mediaPlayer.isBufferPending();
	}

	@Override
	public final void releasePlayer() {
		service.mediaPlayer.release();
	}

	// Saves the current track into the given playlist and copies the database id back onto
	// nowPlaying, so later getSongId calls return that id.
	@Override
	public final int addToPlaylist(int playlistId) {
		if (service.nowPlaying != null) {
			AudioInfo info = service.playlistDb.insertAudioInfo(
					service.nowPlaying, playlistId);
			service.nowPlaying.setId(info.getId());
		}
		return service.nowPlaying.getId();
	}

	@Override
	public final void downloadUpdate() { // 检查升级
		String result = service.checkUpdateUrl();
		if (result.startsWith("http://")) {
			service.startUpdateDownload(result);
		}
	}

	@Override
	public final void cancelSleepTimer() {
		// alarmManager stays null until setSleepTime runs, so cancelling before any timer was set
		// does nothing.
		if (service.alarmManager != null) {
			service.alarmManager.cancel(service.sleepPendingIntent);
		}
	}

	@Override
	public final int getSongId() {
		return service.nowPlaying == null ? -1 : service.nowPlaying.getId();
	}

	@Override
	public final int getRepeatCount() {
		return 2;
	}

	// Plays a file outside the playlists. Missing extras fall back to the "unknown" labels or
	// "data", and the title falls back to the text between the last '/' and the last '.'. For
	// example, "/sdcard/music/song.mp3" gives "song". A path with no dot after its last slash
	// makes substring throw. A path that does not exist does nothing.
	@Override
	public final void playFile(Intent intent) {
		String path = intent.getStringExtra("uri");
		if (new File(path).exists()) {
			LogUtil.error("check", "file exist");
			if (service.mediaPlayer.isPlaying()) {
				service.mediaPlayer.stop();
			}
			service.nowPlaying = new AudioInfo();
			service.nowPlaying.setData(path);
			service.nowPlaying.setId(12345);

			service.nowPlaying.setArtist(intent.getStringExtra("artist") == null ? "未知艺术家"
					: intent.getStringExtra("artist"));
			service.nowPlaying
					.setPicData(intent.getStringExtra("picData") == null ? "data"
							: intent.getStringExtra("picData"));
			service.nowPlaying
					.setLrcData(intent.getStringExtra("lrcData") == null ? "data"
							: intent.getStringExtra("lrcData"));

			service.nowPlaying
					.setTitle(intent.getStringExtra("title") == null ? path
							.substring(path.lastIndexOf("/") + 1,
									path.lastIndexOf("."))
							: intent.getStringExtra("title"));
			service.nowPlaying
					.setAlbum(intent.getStringExtra("album") == null ? "未知专辑"
							: intent.getStringExtra("album"));

			service.playFromUri(intent);
			// Replaces the playlist with a one-item list holding this track and sets category 5
			// and playlist 2 as current.
			loadAudioList(5, 2);
		}
	}

	@Override
	public final void play() {
		LogUtil.error("check", "audios size is " + service.audioList.size());
		if (service.mediaPlayer.isPlaying()) {
			service.mediaPlayer.stop();
			service.setPlayState(102);
		}
		// Both the list and its index must be non-empty; the index starts at audioIndex, is random
		// in mode 4, and falls back to 0 when out of range.
		if (service.audioList.size() > 0 && service.memMap.getAudioMap().size() > 0) {
			if (service.playMode == 4) { // 随机播放
				service.audioIndex = (int) (Math.random() * service.audioList.size());
			}
			if (service.audioIndex > service.audioList.size() - 1 || service.audioIndex < 0) {
				service.audioIndex = 0;
			}
			service.nowPlaying = service.memMap.getAudioAt(service.audioIndex);
			Intent intent = new Intent();
			intent.putExtra("position", service.nowPlaying.getId());
			intent.putExtra("uri", service.nowPlaying.getData());
			intent.putExtra("filename", service.nowPlaying.getTitle());
			if (service.nowPlaying != null) {
				service.playFromUri(intent);
			}
			// The state is set to playing and the notification is shown without a TRACK_UPDATE
			// broadcast.
			service.playState = 100;
			service.showNotification();
		}
	}

	@Override
	public final Intent getAudiosIntent() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("audios", service.audioList);
		intent.putExtras(bundle);
		return intent;
	}

	// Moves one item and shifts audioIndex so it keeps pointing at the same track. With
	// [A,B,C,D,E] and D playing at 3, moving 1 to 4 gives [A,C,D,E,B] and the index drops to 2.
	// Moving 4 to 0 gives [E,A,B,C,D] and the index rises to 4. memMap is rebuilt because the
	// positions changed.
	@Override
	public final void moveAudio(int from, int to) {
		AudioInfo info = (AudioInfo) service.audioList.get(from);
		service.audioList.remove(info);
		service.audioList.add(to, info);
		LogUtil.debug("from", from + "&" + to + "&" + service.audioIndex);
		// 移动后修正当前播放序号
		if (from == service.audioIndex) {
			service.audioIndex = to;
		} else {
			if (to >= service.audioIndex && service.audioIndex > from) {
				service.audioIndex = service.audioIndex - 1;
			}
			if (from > service.audioIndex && service.audioIndex >= to) {
				service.audioIndex = service.audioIndex + 1;
			}
		}
		LogUtil.debug("from", "audioIndex=" + service.audioIndex);
		service.memMap = new MemMap(service.audioList);
	}

	@Override
	public void setCurrentAudioIndex(int index) {
		LogUtil.debug("trace", "setCurrentAudioIndex=" + index + "&datasize=" + service.audioList.size());
		// Out-of-range values are ignored here, while setIndex below stores any value and leaves
		// the play paths to reset a bad one to 0.
		if (index >= 0 && index < service.audioList.size()) {
			service.audioIndex = index;
			service.nowPlaying = (AudioInfo) service.audioList.get(index);
			LogUtil.debug("trace", "nowPlaying=" + service.nowPlaying.getId());
		}
	}

	@Override
	public void setCurrentCateType(String cateType) {
		service.currentCateType = cateType;
	}

	// Overwrites the title of the first list item, so it needs a non-empty list.
	@Override
	public void setDatasTag() {
		((AudioInfo) service.audioList.get(0)).setTitle("audios'Tag");
	}

	@Override
	public void setIndex(int index) {
		service.audioIndex = index;
	}

	@Override
	public void setLrcPath(String path) {
		if (service.nowPlaying != null) {
			service.nowPlaying.setLrcData(path);
		}
	}

	@Override
	public void downloadLyric(String name, String artist) {
		service.downloadLyric(name, artist);
	}

	@Override
	public void setNewCreated(boolean created) {
		service.newCreated = created;
	}

	@Override
	public void fetchSingerPicture(String singerName) {
		// The downloaded image path returned by the static helper is discarded here.
		tyPlayerService.downloadSingerImage(singerName);
	}

	@Override
	public void setPicPath(String path) {
		if (service.nowPlaying != null) {
			service.nowPlaying.setPicData(path);
		}
	}

	// Stores the state only; the service's own setPlayState also broadcasts it.
	@Override
	public void setPlayState(int state) {
		service.playState = state;
	}

    };
    Handler serviceHandler = new HotSongerHandler(this);
    Handler errorRetryHandler = new PlaybackHandler(this);
    /**
     * Posted on errorRetryHandler by scheduleErrorRetry.
     */
    Runnable errorRetryRunnable = new StatusPollRunnable(this);
    Handler messageHandler = new PlaylistUpdateHandler(this);
    /**
     * "data" is this class's marker for a lyric or picture that is not available yet.
     */
    String lyricData = "data";
    String picData = "data";
    /**
     * Receives message 1 from loadLyricAndPic, with a bundle of title, lyric path and picture
     * path, and is also handed to LyricPicFetchThread.
     */
    Handler lyricPicHandler = new AudioInfoHandler(this);

    /**
     * Any exception while fetching the address or the image is swallowed, and null is returned.
     */
    static String downloadSingerImage(String singerName) {
        String imageUrl = null;
        try {
            new CryptoUtil();
            imageUrl = CryptoUtil.downloadImage(singerName, CryptoUtil.fetchSingerImageUrl(singerName));
        } catch (Exception e) {
            // 获取失败时返回null
        }
        return imageUrl;
    }

    /**
     * Writes "State" into the caller's bundle, which changes that bundle, and broadcasts it as
     * TRACK_UPDATE.
     */
    void broadcastPlayState(int status, Bundle bundle) {
        playState = status;
        Intent intent = new Intent("com.jaltenix.player.TRACK_UPDATE");
        bundle.putInt("State", status);
        intent.putExtras(bundle);
        this.sendBroadcast(intent);
    }

    void downloadLyric(String name, String artist) {
        // The lyric file is named after the song; for the name "Song" it is lyricDir followed by
        // "Song.lrc".
        String lrcPath = AppConstants.lyricDir + name + ".lrc";
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity"))
                .getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so both checks are needed
        // before the download thread starts; otherwise clients are told there is no lyric
        // ("data").
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            new LyricDownloadThread(this, name, artist, lrcPath).start();
        } else {
            // 无网络时通知前台没有歌词
            Intent intent = new Intent("com.jaltenix.player.TRACK_DOWNLOAD");
            Bundle bundle = new Bundle();
            bundle.putString("lrcdata", "data");
            intent.putExtras(bundle);
            this.sendBroadcast(intent);
        }
    }

    void loadLyricAndPic(AudioInfo info) {
        String title = info.getTitle();
        info.getArtist();
        // 已下载过则直接通知，否则启动下载
        if (info.getLpDownOnce()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("lyricPath", info.getLrcData());
            bundle.putString("picPath", info.getPicData());
            Message message = lyricPicHandler.obtainMessage(1, bundle);
            lyricPicHandler.sendMessage(message);
        } else {
            info.setLpDownOnce(true);
            new LyricPicFetchThread(lyricPicHandler, info, this).start();
        }
    }

    void startUpdateDownload(String url) {
        new UpdateDownloader(this).startDownload(url);
    }

    /**
     * "State" goes on the intent itself, and putExtras merges the bundle into the same extras, so
     * receivers see the state, lrcdata and picdata together.
     */
    void broadcastLyricPic(String lrc, String pic) {
        Intent intent = new Intent("com.jaltenix.player.TRACK_UPDATE");
        Bundle bundle = new Bundle();
        intent.putExtra("State", playState);
        bundle.putString("lrcdata", lrc);
        bundle.putString("picdata", pic);
        intent.putExtras(bundle);
        this.sendBroadcast(intent);
    }

    void prepareNewsSource(String source) {
        LogUtil.debug("prepareNewsSource", "enter" + source);
        updateManager.requestUpdate(source);
    }

    /**
     * Stops the current track, pauses the calling thread for 500 ms, then picks the next index.
     * Mode 2 stops at the last item and broadcasts 102. Mode 3 wraps, so with 4 items index 3 goes
     * to 0. Mode 4 picks at random and may pick the same track. Modes 0 and 1 keep the index, so
     * the same track plays again. An empty list does nothing after the pause.
     */
    void playNext() {
        retryCount = 0;
        if (mediaPlayer.isPlaying()) { // 当前正在播放，就停止播放
            mediaPlayer.stop();
            setPlayState(102);
        }
        try {
            Thread.currentThread();
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (audioList.size() != 0) {
            streamLength = 0;// 上次点播 时间 清零
            cancelNotification();
            switch (playMode) {
                case 2: // 播放一次
                    if (audioIndex < audioList.size() - 1) {
                        audioIndex++;
                    } else {
                        mediaPlayer.stop();
                        setPlayState(102);
                        return;
                    }
                    break;
                case 3: // 顺序循环
                    if (audioIndex < audioList.size() - 1) {
                        audioIndex++;
                    } else {
                        audioIndex = 0;
                    }
                    break;
                case 4: // 随机播放
                    audioIndex = (int) (Math.random() * (audioList.size()));
                    if (audioIndex < 0 || audioIndex > audioList.size() - 1) {
                        audioIndex = 0;
                    }
                    break;
                default:
                    break;
            }

            LogUtil.debug("trace",
                    "_next：audioIndex=" + audioIndex + ";audiossize="
                            + audioList.size());
            Intent intent = new Intent();
            // Uses memMap rather than audioList, so the two must agree for the index to select the
            // intended track.
            nowPlaying = memMap.getAudioAt(audioIndex); // 取得新的audio音频信息
            LogUtil.debug("PLAYERSERVICE", "next nowPlaying="
                    + nowPlaying.getTitle());
            intent.putExtra("uri", nowPlaying.getData());
            intent.putExtra("filename", nowPlaying.getTitle());
            intent.putExtra("position", nowPlaying.getId());
            Log.d("run", "next position=" + nowPlaying.getId()
                    + " filename=" + nowPlaying.getDisplayName());
            playFromUri(intent);
        }
    }

    /**
     * Mirrors playNext backwards. Mode 3 wraps, so with 4 items index 0 goes to 3. In mode 2 at
     * the first item, a toast is shown and the method returns; playback was already stopped and
     * the notification cancelled before that point.
     */
    void playPrevious() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            setPlayState(102);
        }
        try {
            Thread.currentThread();
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (audioList.size() != 0) {
            streamLength = 0;// 上次点播 时间 清零
            cancelNotification();
            switch (playMode) {
                case 2: // 播放一次
                    if (audioIndex > 0) {
                        audioIndex--;
                    } else {
                        Toast.makeText(this,
                                "已经是第一首歌了！", 3).show();
                        return;
                    }
                    break;
                case 3: // 顺序循环
                    if (audioIndex > 0) {
                        audioIndex--;
                    } else {
                        audioIndex = audioList.size() - 1;
                    }
                    break;
                case 4: // 随机播放
                    audioIndex = (int) (Math.random() * (audioList.size()));
                    if (audioIndex < 0 || audioIndex > audioList.size() - 1) {
                        audioIndex = 0;
                    }
                    break;
                default:
                    break;
            }
            LogUtil.debug("trace",
                    "_next：audioIndex=" + audioIndex + ";audiossize="
                            + audioList.size());
            Intent intent = new Intent();
            nowPlaying = memMap.getAudioAt(audioIndex); // 取得新的audio音频信息
            LogUtil.debug("PLAYERSERVICE", "next nowPlaying="
                    + nowPlaying.getTitle());

            intent.putExtra("uri", nowPlaying.getData());
            intent.putExtra("filename", nowPlaying.getTitle());
            intent.putExtra("position", nowPlaying.getId());
            LogUtil.debug("run", "next position=" + nowPlaying.getId()
                    + " filename=" + nowPlaying.getDisplayName());
            playFromUri(intent);
        }
    }

    /**
     * Carries only msgid 201 with no list, unlike the msgid 200 broadcasts that include "audios".
     */
    void sendListUpdatedMessage() {
        Intent intentToactivity = new Intent(
                "com.jaltenix.intent.servicetoactivity");
        intentToactivity.putExtra("msgid", 201);
        this.sendBroadcast(intentToactivity);
    }

    /**
     * Runs only when both the device hash and the stored "my_versionName" exist; the sign
     * parameter joins them as "hash&version".
     */
    void reportStatistics() {
        String deviceId = getDeviceIdHash();
        String sign = preferences.getString("my_versionName", null);
        if (deviceId != null && sign != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("sign", deviceId + "&" + sign);
            new NetworkCheckThread(this, params).start();
        }
    }

    /**
     * Fetches on the calling thread. When the device hash is null, string concatenation writes the
     * literal "null" into the sign parameter.
     */
    String checkUpdateUrl() {
        String urlStr = "http://music.example/checkupdate.aspx?sign="
                + getDeviceIdHash() + "&ver=" + getVersionCode();
        LogUtil.debug("run", "check versionCode is" + urlStr);
        return new LyricPageFetcher().fetchPage(urlStr);
    }

    /**
     * Uses R.string.app_name as the notification id, the same id showNotification posts under.
     */
    final void cancelNotification() {
        if (this.notificationManager != null) {
            this.notificationManager
                    .cancel(R.string.app_name);
        }
    }

    final String getDeviceIdHash() {
        // A null device id is returned as null rather than hashed, which is why reportStatistics
        // checks for null.
        String str = ((TelephonyManager) getSystemService("phone")).getDeviceId();
        return str != null ? md5Hex(str) : str;
    }

    /**
     * Falls back to 0 when the package lookup fails.
     */
    final int getVersionCode() {
        final PackageManager packageManager = getPackageManager();
        int versionCode = 0;
        try {
            versionCode = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as lowercase hex. Each byte is padded to two digits, so
     * 0x0A becomes "0a", and the 16-byte digest yields 32 characters. If MD5 is unavailable, the
     * process exits.
     */
    private static String md5Hex(String paramString) {
        MessageDigest digest = null;

        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            byte[] arrayOfByte = paramString.getBytes("UTF-8");
            digest.update(arrayOfByte);
        } catch (NoSuchAlgorithmException e) {
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] ret = digest.digest();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < ret.length; ++i) {
            if (Integer.toHexString(0xFF & ret[i]).length() == 1)
                stringBuffer.append("0").append(
                        Integer.toHexString(0xFF & ret[i]));
            else
                stringBuffer.append(Integer.toHexString(0xFF & ret[i]));
        }
        return stringBuffer.toString();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        this.stopSelf();
        // Service.onUnbind returns false by default, so onRebind will not be requested for later
        // clients.
        return super.onUnbind(intent);
    }

    /**
     * Sources starting with "http" (which includes https) are announced as buffering (state 104)
     * before play. A local path plays only if the file exists; otherwise nothing is broadcast and
     * the player is not touched.
     */
    void playFromUri(Intent intent) {
        String filePath = intent.getStringExtra("uri");
        File file = new File(filePath);

        if (filePath.startsWith("http")) { // 在线&缓存
            // 发送 缓冲 广播
            Intent intent2 = new Intent("com.jaltenix.player.TRACK_UPDATE");
            Bundle bundle = new Bundle();
            bundle.putInt("State", 104);
            intent2.putExtras(bundle);
            this.sendBroadcast(intent2);

            playByMode(intent);
        } else {
            if (file.exists()) { // 本地
                playByMode(intent);
            }
        }
    }

    /**
     * Shows the notification and sets the download listener for every mode, then installs the
     * prepared, completion and error listeners for the current playMode before play. Exceptions
     * from play are printed, and playState is left as it was.
     */
    private void playByMode(Intent intent) {
        showNotification();
        mediaPlayer.setOnDownloaderListener(new DownloaderListener(this));
        switch (playMode) {
            case 0:
                try {
                    mediaPlayer.setOnPreparedListener(new DefaultPreparedListener(this));
                    mediaPlayer.setOnCompletionListener(new DefaultCompletionListener(this));
                    mediaPlayer.setOnErrorListener(new ListenReportEventHandler(this));
                    mediaPlayer.play(intent);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                startPlayback(intent);
                break;
            case 2: // 播放一次
                try {
                    mediaPlayer.setOnPreparedListener(new TrackChangeNotifier(this));
                    mediaPlayer.setOnCompletionListener(new StopHandler(this));
                    mediaPlayer.setOnErrorListener(new PlaybackErrorListenerOne(this));
                    mediaPlayer.play(intent);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 3: // 顺序循环
                try {
                    mediaPlayer.setOnPreparedListener(new TrackChangeListenerOne(this));
                    mediaPlayer.setOnCompletionListener(new WidgetRefreshListenerOne(this));
                    mediaPlayer.setOnErrorListener(new PlaybackErrorListenerTwo(this));
                    mediaPlayer.play(intent);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 4: // 随机播放
                try {
                    mediaPlayer.setOnPreparedListener(new TrackChangeListenerTwo(this));
                    mediaPlayer.setOnCompletionListener(new WidgetRefreshListenerTwo(this));
                    mediaPlayer.setOnErrorListener(new PlaybackErrorListenerThree(this));
                    mediaPlayer.play(intent);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                Log.e("PLAYERSERVICE", "playmode is wrong");
                break;
        }
    }

    /**
     * Each call replaces the notification under the same id; tapping it opens MainView with
     * CLEAR_TOP. The ticker and text fall back to the default phrase when no track is loaded.
     */
    public final void showNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(tyPlayerService.this, MainView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, 0);
        Notification notification = new Notification(R.drawable.icon,
                "听歌用乐声", System.currentTimeMillis());
        if (nowPlaying != null) {
            notification = new Notification(R.drawable.icon,
                    nowPlaying.getTitle(), System.currentTimeMillis());
            notification.setLatestEventInfo(this,
                    getString(R.string.app_name), nowPlaying.getTitle(),
                    contentIntent);
        } else {
            notification.setLatestEventInfo(this,
                    getString(R.string.app_name), "听歌用乐声", contentIntent);

        }

        notificationManager.notify(R.string.app_name, notification);
    }

    /**
     * The completion listener keeps the same intent it was started with.
     */
    public final void startPlayback(Intent intent) {
        try {
            mediaPlayer.setOnPreparedListener(new TrackChangeListener(this));
            mediaPlayer.setOnCompletionListener(new IntentStopHandler(this, intent));
            mediaPlayer.setOnErrorListener(new ScrobbleEventHandler(this));
            mediaPlayer.play(intent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the pending runnable first means repeated calls collapse into a single run 5,000 ms
     * after the most recent call.
     */
    public final void scheduleErrorRetry() {

        errorRetryHandler.removeCallbacks(errorRetryRunnable);
        errorRetryHandler.postDelayed(errorRetryRunnable, 1000 * 5);

    }

    @Override
    public void onCreate() {

        // Preferences are loaded first because reportStatistics reads "my_versionName" from them.
        this.preferences = getSharedPreferences(
                "com.jaltenix.player_preferences", MODE_WORLD_READABLE);
        IntentFilter phoneFilter = new IntentFilter(
                "android.intent.action.PHONE_STATE");
        phoneFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        callStateReceiver = new CallStateReceiver(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.registerReceiver(callStateReceiver, phoneFilter);

        headSetReceiver = new HeadSetControlReceiver();
        IntentFilter headSetFilter = new IntentFilter();
        // The highest priority lets this receiver see headset plug and media button broadcasts
        // before lower-priority receivers.
        headSetFilter.setPriority(Integer.MAX_VALUE);
        headSetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        headSetFilter.addAction("android.intent.action.MEDIA_BUTTON");
        this.registerReceiver(headSetReceiver, headSetFilter);

        IntentFilter sensorFilter = new IntentFilter("com.action.sensor");
        sensorReceiver = new SensorReceiver(this);
        this.registerReceiver(sensorReceiver, sensorFilter);

        IntentFilter sleepFilter = new IntentFilter("com.action.sleep");
        sleepReceiver = new SleepModeReceiver(this);
        this.registerReceiver(sleepReceiver, sleepFilter);

        IntentFilter AlarmFilter = new IntentFilter();
        AlarmFilter.addAction("com.android.alarmclock.ALARM_ALERT");
        alarmReceiver = new AlarmReceiver(this);
        this.registerReceiver(alarmReceiver, AlarmFilter);

        // 媒体挂载监听器
        IntentFilter mediaMountFilter = new IntentFilter();
        mediaMountFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mediaMountFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaMountFilter.addDataScheme("file");
        mediaMountReceiver = new MediaStateReceiver(this);
        this.registerReceiver(mediaMountReceiver, mediaMountFilter);

        // Created here, so any binder method that reads audioList or memMap depends on onCreate
        // having run.
        audioList = new ArrayList();
        memMap = new MemMap(audioList);

        // The music directory is created only when external storage is mounted; otherwise only a
        // toast is shown.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = new File(AppConstants.musicDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } else {
            Toast.makeText(this, "sdcard不存在!", Toast.LENGTH_SHORT).show();
        }

        if (mediaPlayer == null) {
            mediaPlayer = new tyStreamingMediaPlayer(tyPlayerService.this);
        }

        updateManager = UpdateManager.getInstance(this);
        // 获取热门歌手 及图片
        new HotSongerThread(tyPlayerService.this, serviceHandler)
                .start();
        this.sendBroadcast(new Intent("com.jaltenix.appwidget.update")); // 通知widget更新

        // onCreate runs on the main thread, where a WebView may be created, and the view is used
        // only to read its user-agent string.
        WebView wv = new WebView(this);
        userAgent = wv.getSettings().getUserAgentString();

        Boolean songReport = SettingValueUtil.getInstance(this)
                .isSongSensor();
        String sensortive = SettingValueUtil.getInstance(this)
                .getSensitivity();
        // 晃动手机切歌判断逻辑
        if (songReport == true) {
            final NotificationBuilder notifier = new NotificationBuilder(
                    this.getApplicationContext());
            notifier.enabled = true;

            // A non-numeric sensitivity setting makes Integer.valueOf throw NumberFormatException.
            // Levels 0, 1 and 2 map to thresholds 13, 15 and 18, and any other level keeps the
            // builder's default.
            int level = Integer.valueOf(sensortive);
            switch (level) {
                case 0: // 低灵敏度
                    notifier.threshold = 13;
                    break;
                case 1: // 中灵敏度
                    notifier.threshold = 15;
                    break;
                case 2: // 高灵敏度
                    notifier.threshold = 18;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.e("service onDestroy", "service onDestroy");
        super.onDestroy();

        // The player is stopped, released and set to null, so binder calls that arrive after this
        // cannot use it.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;

        cancelNotification();
        // Each of the six receivers registered in onCreate is removed; unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        this.unregisterReceiver(callStateReceiver);
        this.unregisterReceiver(headSetReceiver);
        this.unregisterReceiver(sensorReceiver);
        this.unregisterReceiver(sleepReceiver);
        this.unregisterReceiver(alarmReceiver);
        this.unregisterReceiver(mediaMountReceiver);

        // 清除更新任务
        updateManager.stopUpdates();

    }

    /**
     * Only the base behaviour runs, so a start request has no effect beyond keeping the service
     * alive.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

}
