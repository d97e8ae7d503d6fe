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
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.jaltenix.lyric.LyricPageFetcher;
import com.jaltenix.player.MainView;
import com.jaltenix.player.R;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.util.CryptoUtil;
import com.jaltenix.util.HeadSetControlReceiver;
import com.jaltenix.util.HotSongerThread;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.LyricPicFetchThread;
import com.jaltenix.util.MemMap;
import com.jaltenix.util.NetworkCheckUtil;
import com.jaltenix.util.NotificationBuilder;
import com.jaltenix.util.PlaylistReader;
import com.jaltenix.util.PrefsHelper;
import com.jaltenix.util.SettingValueUtil;
import com.jaltenix.util.UpdateDownloader;
import com.jaltenix.util.UpdateManager;
import com.jaltenix.util.tyStreamingMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppConstants;
import unnamed.AudioDatabaseHelper;

public class tyPlayerService extends Service {

    MemMap memMap; // 可以增删的列表
    ArrayList audioList;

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
    int audioFocusState;

    tyStreamingMediaPlayer mediaPlayer = null;
    int playMode = 3;// 播放模式，默认列表循环
    int playState = 102;// 播放状态：100播放、101暂停、102停止
    int audioIndex = 0;// 当前播放音乐在播放列表的序号
    int skipCount = 0;
    AudioInfo nowPlaying = null; // 当前播放的音频资源对象，保存了音频的信息
    ArrayList cachedEntries = new ArrayList();
    private static byte[] readBuffer = new byte[4096];
    private static int lastErrorCode;
    private static int readBufferSize = readBuffer.length;
    private static int pendingStateCode;
    byte[] cachedBytes = null;
    AudioDatabaseHelper playlistDb = new AudioDatabaseHelper(this);
    long startTimeMs = 0;
    long lastSeekTimeMs = 0;
    long totalTimeMs = 0;
    SharedPreferences preferences;
    PlaylistReader playlistReader;
    String lazyListUrl = null;
    boolean isPausedByCall = false;
    // 定义NetworkCheckUtil对象，用于检测网络
    NetworkCheckUtil networkMonitor = new NetworkCheckUtil(this);
    CallStateReceiver callStateReceiver;
    private SensorReceiver sensorReceiver; // 晃动切歌广播
    HeadSetControlReceiver headSetReceiver; // 耳机按键广播
    private SleepModeReceiver sleepReceiver; // 定时停止广播
    private MediaStateReceiver mediaMountReceiver; // 挂载点广播
    private AlarmReceiver alarmReceiver; // 闹钟广播
    String userAgent = "";
    AlarmManager alarmManager;
    PendingIntent sleepPendingIntent;
    boolean newCreated = true; // 新建状态
    private NotificationManager notificationManager;
    UpdateManager updateManager;
    private IPlayService.Stub binder = new tyPlayerService$1(this);
    Handler serviceHandler = new HotSongerHandler(this);
    Handler progressHandler = new ProgressHandler(this);
    Runnable progressRunnable = new ProgressRunnable(this);
    Handler messageHandler = new MessageHandler(this);
    String lyricData = "data";
    String picData = "data";
    Handler lyricPicHandler = new LyricPicHandler(this);

    static String fetchSingerImageUrl(String singerName) {
        String imageUrl = null;
        try {
            new CryptoUtil();
            imageUrl = CryptoUtil.fetchSingerImageUrl(singerName, CryptoUtil.getKey(singerName));
        } catch (Exception e) {
            // 获取失败时返回null
        }
        return imageUrl;
    }

    void broadcastPlayState(int status, Bundle bundle) {
        playState = status;
        Intent intent = new Intent("com.jaltenix.player.TRACK_UPDATE");
        bundle.putInt("State", status);
        intent.putExtras(bundle);
        this.sendBroadcast(intent);
    }

    void downloadLyric(String name, String artist) {
        String lrcPath = AppConstants.lyricDir + name + ".lrc";
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity"))
                .getActiveNetworkInfo();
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
        if (info.isLpDownOnce()) {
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
        updateManager.prepareSource(source);
    }

    void playNext() {
        skipCount = 0;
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
            lastSeekTimeMs = 0;// 上次点播 时间 清零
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
            lastSeekTimeMs = 0;// 上次点播 时间 清零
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

    void sendListUpdatedMessage() {
        Intent intentToactivity = new Intent(
                "com.jaltenix.intent.servicetoactivity");
        intentToactivity.putExtra("msgid", 201);
        this.sendBroadcast(intentToactivity);
    }

    void reportStatistics() {
        String deviceId = getDeviceIdHash();
        String sign = PrefsHelper.getString(this, "my_versionName");
        if (deviceId != null && sign != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("sign", deviceId + "&" + sign);
            new NetworkCheckThread(this, params).start();
        }
    }

    String checkUpdateUrl() {
        String urlStr = "http://music.example/checkupdate.aspx?sign="
                + getDeviceIdHash() + "&ver=" + getVersionCode();
        LogUtil.debug("run", "check versionCode is" + urlStr);
        return new LyricPageFetcher().fetchPage(urlStr);
    }

    final void cancelNotification() {
        if (this.notificationManager != null) {
            this.notificationManager
                    .cancel(R.string.app_name);
        }
    }

    final String getDeviceIdHash() {
        String str = ((TelephonyManager) getSystemService("phone")).getDeviceId();
        return str != null ? md5Hex(str) : str;
    }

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
        return super.onUnbind(intent);
    }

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

    private void playByMode(Intent intent) {
        showNotification();
        mediaPlayer.setOnDownloaderListener(new StreamDownloaderListener(this));
        switch (playMode) {
            case 0:
                try {
                    mediaPlayer.setOnPreparedListener(new SinglePreparedListener(this));
                    mediaPlayer.setOnCompletionListener(new SingleCompletionListener(this));
                    mediaPlayer.setOnErrorListener(new SingleErrorListener(this));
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
                    mediaPlayer.setOnPreparedListener(new OncePreparedListener(this));
                    mediaPlayer.setOnCompletionListener(new OnceCompletionListener(this));
                    mediaPlayer.setOnErrorListener(new OnceErrorListener(this));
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
                    mediaPlayer.setOnPreparedListener(new LoopPreparedListener(this));
                    mediaPlayer.setOnCompletionListener(new LoopCompletionListener(this));
                    mediaPlayer.setOnErrorListener(new LoopErrorListener(this));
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
                    mediaPlayer.setOnPreparedListener(new RandomPreparedListener(this));
                    mediaPlayer.setOnCompletionListener(new RandomCompletionListener(this));
                    mediaPlayer.setOnErrorListener(new RandomErrorListener(this));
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

    public final void startPlayback(Intent intent) {
        try {
            mediaPlayer.setOnPreparedListener(new RepeatPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new RepeatCompletionListener(this, intent));
            mediaPlayer.setOnErrorListener(new RepeatErrorListener(this));
            mediaPlayer.play(intent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void scheduleProgressCheck() {

        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.postDelayed(progressRunnable, 1000 * 5);

    }

    @Override
    public void onCreate() {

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

        audioList = new ArrayList();
        memMap = new MemMap(audioList);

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

            int level = Integer.valueOf(sensortive);
            switch (level) {
                case 0: // 低灵敏度
                    notifier.sensitivityLevel = 13;
                    break;
                case 1: // 中灵敏度
                    notifier.sensitivityLevel = 15;
                    break;
                case 2: // 高灵敏度
                    notifier.sensitivityLevel = 18;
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

        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;

        cancelNotification();
        this.unregisterReceiver(callStateReceiver);
        this.unregisterReceiver(headSetReceiver);
        this.unregisterReceiver(sensorReceiver);
        this.unregisterReceiver(sleepReceiver);
        this.unregisterReceiver(alarmReceiver);
        this.unregisterReceiver(mediaMountReceiver);

        // 清除更新任务
        updateManager.stopUpdates();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

}
