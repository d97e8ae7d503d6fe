/*
 * Builds the player screen from an inflated layout and wires its widgets to listener and runnable
 * objects that hold a reference back to the panel. The state those objects share lives in
 * package-private fields. Playback data comes from playService, which the static helpers and
 * posted tasks use without a null check, so they depend on refreshPlayState or handleCommand
 * having set it first. updateLyric stores the service position in currentPosition and
 * updateProgress reads it, so the time labels show the position from the latest lyric update. Menu
 * commands arrive by index through handleCommand and mostly open dialogs.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.jaltenix.lyric.LyricMyView;
import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.service.IPlayService;
import com.jaltenix.ui.VerticalSeekBar;
import com.jaltenix.util.BitmapUtil;
import com.jaltenix.util.DialogHelper;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.ScreenUtil;
import com.jaltenix.util.SettingValueUtil;
import com.jaltenix.util.TimeFormat;

import java.util.ArrayList;

import unnamed.AudioDatabaseHelper;
import unnamed.MenuItem;

/**
 * Player panel built around the view_player layout. It reads playback state from the service
 * returned by MainView.getPlayService() and fetches that service again in refreshPlayState and
 * handleCommand.
 */
public final class PlayerView
  extends BasePanel
{
  int seekPosition;
  Context context;
  IPlayService playService;
  private Intent intent;
  /**
   * Play mode code. showPlayMode draws 1 to 4 and ignores other values, and the value stays 3
   * until refreshPlayState reads the service's mode.
   */
  int playMode;
  ArrayList lyricLines;
  /**
   * While this is true, updateProgress still updates the time labels but leaves the bar and
   * progress untouched, so an ongoing drag is not overwritten.
   */
  boolean userSeeking;
  int selectedPlaylistId;
  /**
   * Pixel size chosen once in the constructor from the font-size setting, so later changes to that
   * setting are not picked up.
   */
  int lyricTextSize;
  int lyricTextColor;
  /**
   * Last playback position from the service. updateLyric writes it and updateProgress reads it.
   */
  int currentPosition;
  boolean tipsFilled;
  private int layoutId;
  /**
   * Started on a new thread at the end of the constructor.
   */
  Runnable guideStartTask = new GuideAnimationStarter(this);
  private View.OnClickListener guideClickListener = new NoOpClickListener(this);
  private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekProgressListener(this);
  private View.OnTouchListener seekBarTouchListener = new SeekTouchListener(this);
  private View.OnClickListener playModeListener = new PlayModeClickListener(this);
  private View.OnClickListener volumeListener = new VolumeButtonListener(this);
  /**
   * Receives the codes sent by refreshPlayState and runs the posted buffering and
   * secondary-progress tasks.
   */
  Handler uiHandler = new PlayerStateHandler(this);
  Handler hostHandler;
  /**
   * Percent last written to the bar. SecondaryProgressUpdater reapplies it when it redraws the
   * download level.
   */
  int progress;
  TextView placeholderView;
  TextView placeholderView2;
  private RelativeLayout headLayout;
  private ImageView playModeImage;
  AnimationDrawable guideAnimation;
  ImageView volumeImage;
  ImageView albumImage;
  LyricMyView lyricView;
  SeekBar progressBar;
  TextView startTimeText;
  TextView endTimeText;
  TextView notiText;
  private View volumePopupView;
  VerticalSeekBar volumeSeekBar;
  private VerticalSeekBar volumeSeekBarAlt;
  PopupWindow volumePopup;
  /**
   * Album art stages: albumBitmap is decoded from file, scaledAlbum is its scaled copy, and
   * displayAlbum is the blurred copy shown in albumImage.
   */
  Bitmap scaledAlbum = null;
  Bitmap displayAlbum = null;
  Bitmap albumBitmap = null;
  long lastTickTime = 0L;
  Runnable progressUpdateTask = new ProgressUpdateTask(this);
  Handler lyricDialogHandler = new DismissHandler(this);
  Runnable bufferingTask = new BufferingStatusUpdater(this);
  Runnable secondaryProgressTask = new SecondaryProgressUpdater(this);
  ViewFlipper newsFlipper;
  ProgressDialog lyricDownloadDialog;
  AudioDatabaseHelper playlistDb;
  /**
   * Playlists for the add-to dialog. Index 0 is always the placeholder entry inserted by
   * loadPlaylists.
   */
  ArrayList playlists;
  PlaylistAdapter5 playlistAdapter;
  /**
   * Row preselected in the add-to dialog.
   */
  int selectedPlaylist;
  /**
   * Returned by showNewPlaylistDialog with whatever value it holds when the dialog opens.
   */
  int newPlaylistId;
  AlertDialog newPlaylistDialog;
  
  public PlayerView(Context context, Intent intent, Handler handler)
  {
    // playMode 3 matches the play_record icon chosen by showPlayMode.
    this.playMode = 3;
    this.lyricLines = new ArrayList();
    this.userSeeking = false;
    this.selectedPlaylistId = 0;
    this.lyricTextSize = 0;
    this.lyricTextColor = 0;
    this.currentPosition = 0;
    this.tipsFilled = false;
    this.context = context;
    this.intent = intent;
    this.layoutId = R.layout.view_player;
    this.hostHandler = handler;
    this.title = getClass().getName();
    this.placeholderView = new TextView(this.context);
    this.placeholderView2 = new TextView(this.context);
    this.view = LayoutInflater.from(this.context).inflate(this.layoutId, null);
    // The tag equals title, the class name, so the view carries the same key as the panel.
    this.view.setTag(this.title);
    this.headLayout = ((RelativeLayout)this.view.findViewById(R.id.head));
    this.playModeImage = ((ImageView)this.view.findViewById(R.id.playmode_iv));
    this.playModeImage.setOnClickListener(this.playModeListener);
    ImageView guideImage = (ImageView)this.view.findViewById(R.id.playerguide_image);
    guideImage.setBackgroundResource(R.drawable.playerguide_tip);
    guideImage.setOnClickListener(this.guideClickListener);
    // The cast requires the playerguide_tip background to be an AnimationDrawable.
    this.guideAnimation = ((AnimationDrawable)guideImage.getBackground());
    this.volumeImage = ((ImageView)this.view.findViewById(R.id.volume_iv));
    this.volumeImage.setOnClickListener(this.volumeListener);
    this.albumImage = ((ImageView)this.view.findViewById(R.id.album_iv));
    this.lyricView = ((LyricMyView)this.view.findViewById(R.id.play_small_lyric));
    // context must be an Activity. Any other Context fails this cast and the panel is not built.
    Activity activity = (Activity)this.context;
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int widthPixels = metrics.widthPixels;
    // Leaves 80 px of margin for the lyrics, so a 1080 px wide screen gives 1000.
    this.lyricView.setWidth(widthPixels - 80);
    this.progressBar = ((SeekBar)this.view.findViewById(R.id.seekbar));
    this.progressBar.setMinimumWidth(ScreenUtil.getScreenWidth(this.context));
    LogUtil.debug("tag", "width----" + ScreenUtil.getScreenWidth(this.context) + "---height----" + ScreenUtil.getScreenHeight(this.context));
    this.progressBar.setOnSeekBarChangeListener(this.seekBarListener);
    this.progressBar.setOnTouchListener(this.seekBarTouchListener);
    this.startTimeText = ((TextView)this.view.findViewById(R.id.start_timer));
    this.endTimeText = ((TextView)this.view.findViewById(R.id.end_timer));
    this.notiText = ((TextView)this.view.findViewById(R.id.noti_text));
    this.volumePopupView = LayoutInflater.from(this.context).inflate(R.layout.volume_popup, null);
    this.volumeSeekBar = ((VerticalSeekBar)this.volumePopupView.findViewById(R.id.Vsk));
    // Both lookups read R.id.Vsk from the same popup view, so both fields hold one widget.
    this.volumeSeekBarAlt = ((VerticalSeekBar)this.volumePopupView.findViewById(R.id.Vsk));
    // -2 is WRAP_CONTENT for width and height, and true makes the popup focusable.
    this.volumePopup = new PopupWindow(this.volumePopupView, -2, -2, true);
    this.volumePopup.setBackgroundDrawable(new BitmapDrawable());
    this.volumePopup.update();
    DisplayMetrics densityMetrics = new DisplayMetrics();
    ((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(densityMetrics);
    float density = densityMetrics.density;
    int textSize = 15;
    // The font-size setting must parse as an integer or construction fails. Values 1, 2 and 3 give
    // 23, 18 and 13 dp in pixels; for example, 18 × 2.0 density gives 36 px. Any other value keeps
    // a raw 15 px.
    switch (Integer.parseInt(SettingValueUtil.getInstance(this.context).getFontSize()))
    {
    case 1: 
      textSize = (int)(23.0F * density);
      break;
    case 2: 
      textSize = (int)(18.0F * density);
      break;
    case 3: 
      textSize = (int)(13.0F * density);
      break;
    default: 
      break;
    }
    this.lyricTextSize = textSize;
    // Cached here, but updateLyric reads the colour setting again on each call.
    this.lyricTextColor = getLyricColor();
    this.newsFlipper = ((ViewFlipper)this.view.findViewById(R.id.news_flipper));
    this.newsFlipper.setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.push_up_in));
    this.newsFlipper.setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.push_up_out));
    this.newsFlipper.setOnClickListener(new TipLinkClickListener(this));
    this.lyricDownloadDialog = new ProgressDialog(this.context);
    // 0 is ProgressDialog.STYLE_SPINNER.
    this.lyricDownloadDialog.setProgressStyle(0);
    this.lyricDownloadDialog.setTitle("下载歌词");
    this.lyricDownloadDialog.setMessage("下载歌词中...");
    this.lyricDownloadDialog.setIndeterminate(false);
    this.lyricDownloadDialog.setCancelable(true);
    this.playlistDb = new AudioDatabaseHelper(context);
    // The list is loaded before the adapter is created. handleCommand reloads both before each
    // add-to dialog.
    this.playlists = loadPlaylists();
    this.playlistAdapter = new PlaylistAdapter5(this, this.context);
    // Starts the guide animation off the UI thread after its own delay.
    new Thread(this.guideStartTask).start();
  }
  
  private void showPlayMode(boolean showToast)
  {
    // Each case sets the icon and names the mode in a short toast only when showToast is set. An
    // unknown mode leaves the icon unchanged.
    switch (this.playMode)
    {
    case 1: 
      this.playModeImage.setImageResource(R.drawable.play_mode_one);
      if (showToast) {
        Toast.makeText(this.context, "单曲循环", Toast.LENGTH_SHORT).show();
      }
      return;
    case 2: 
      this.playModeImage.setImageResource(R.drawable.play_mode_normal);
      if (showToast) {
        Toast.makeText(this.context, "顺序播放", Toast.LENGTH_SHORT).show();
      }
      return;
    case 3: 
      this.playModeImage.setImageResource(R.drawable.play_record);
      if (showToast) {
        Toast.makeText(this.context, "循环播放", Toast.LENGTH_SHORT).show();
      }
      return;
    case 4: 
      this.playModeImage.setImageResource(R.drawable.play_random);
      if (showToast) {
        Toast.makeText(this.context, "随机播放", Toast.LENGTH_SHORT).show();
      }
      return;
    default: 
      return;
    }
  }
  
  /**
   * The setting must parse as an integer. 1 gives opaque white (-1) and 2 gives opaque grey
   * (0xFF888888). Anything else keeps opaque magenta (0xFFFF00FF).
   */
  final int getLyricColor()
  {
    int color = 0xFFFF00FF;
    // Read from settings on each call, so a colour change applies at the next updateLyric.
    switch (Integer.parseInt(SettingValueUtil.getInstance(this.context).getColorLyrics()))
    {
    case 1: 
      color = -1;
      break;
    case 2: 
      color = -7829368;
      break;
    default: 
      break;
    }
    return color;
  }
  
  static void announcePlayMode(PlayerView playerView)
  {
    // Static entry that always shows the toast, giving other classes in the package a way to reach
    // the private showPlayMode.
    playerView.showPlayMode(true);
  }
  
  private ArrayList loadPlaylists()
  {
    ArrayList list = this.playlistDb.getOtherPlaylists(0);
    AudioPlayLists newPlaylistEntry = new AudioPlayLists();
    newPlaylistEntry.setName("新建播放列表");
    newPlaylistEntry.setPlaylist_type(1);
    newPlaylistEntry.setId(0);
    // The placeholder goes in at index 0 with id 0, shifting every stored playlist down by one.
    // The returned list must accept insertion.
    list.add(0, newPlaylistEntry);
    return list;
  }
  
  static void loadAlbumPicture(PlayerView playerView)
  {
    try
    {
      String path = playerView.playService.getPicturePath();
      LogUtil.debug("PlayerView", "loadPic=>图片路径=" + path);
      if ((!path.equals("data")) && (!path.startsWith("http://")) && (path.length() > 0))
      {
        playerView.albumBitmap = BitmapFactory.decodeFile(path);
        if (playerView.albumBitmap != null)
        {
          LogUtil.debug("PlayerView", "loadPic=>加载图片成功");
          playerView.scaledAlbum = BitmapUtil.scaleBitmap(playerView.albumBitmap);
          // Only the blurred copy is shown, and all three bitmaps stay referenced in fields.
          playerView.displayAlbum = BitmapUtil.blurBitmap(playerView.scaledAlbum);
          playerView.albumImage.setImageBitmap(playerView.displayAlbum);
        }
        else
        {
          // A file that fails to decode yields null, which also clears the image.
          playerView.albumImage.setImageDrawable(null);
        }
      }
      else
      {
        playerView.albumImage.setImageDrawable(null);
      }
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }
  
  static void fillTipFlipper(PlayerView playerView)
  {
    try
    {
      // The count is fetched from the service on each pass. Entries with an empty name are
      // skipped, and each added view carries its audio path as its tag for TipLinkClickListener.
      for (int i = 0; i < playerView.playService.getCachedEntryCount(); i++) {
        if (playerView.playService.getAudioName(i).length() > 0)
        {
          TextView tipView = new TextView(playerView.context);
          tipView.setTextSize(18.0F);
          tipView.setText(playerView.playService.getAudioName(i));
          tipView.setTextColor(-1);
          tipView.setTag(playerView.playService.getAudioPath(i));
          playerView.newsFlipper.addView(tipView);
        }
      }
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
    // Flipping starts even after a RemoteException and shows the views added so far. Nothing
    // clears the flipper, so each call appends another set.
    playerView.newsFlipper.startFlipping();
  }
  
  static void updateProgress(PlayerView playerView)
  {
    try
    {
      int percent = 0;
      // A stream length of 0 is treated as local playback, where percent = position × 100 /
      // duration; for example, 30000 of 120000 ms gives 25. Nothing changes while media is not
      // playing.
      if (playerView.playService.getStreamLength() == 0L)
      {
        if (playerView.playService.isMediaPlaying())
        {
          int duration = playerView.playService.getDuration();
          int position = playerView.currentPosition;
          if (duration > 0) {
            percent = position * 100 / duration;
          }
          if (!playerView.userSeeking)
          {
            playerView.progressBar.setProgress(percent);
            playerView.progress = percent;
          }
          playerView.startTimeText.setText(TimeFormat.formatTime(playerView.currentPosition));
          playerView.endTimeText.setText(TimeFormat.formatTime(duration));
        }
      }
      else if (playerView.playService.isMediaPlaying())
      {
        // For a stream, the bar's secondary level shows the downloaded share: 100 × bytes ×
        // duration / (duration × length). For example, 2 of 4 MB gives 50.
        playerView.progressBar.setSecondaryProgress(0);
        double ratio = playerView.playService.getBytesDownloaded() * 1.0D / playerView.playService.getStreamLength();
        int position = playerView.currentPosition;
        int duration = playerView.playService.getDuration();
        // With duration 0 this total is 0 and the division below throws. The catch-all swallows
        // the exception, so that call leaves the bar and labels unchanged.
        long total = duration * playerView.playService.getStreamLength();
        playerView.progressBar.setSecondaryProgress((int)(100L * playerView.playService.getBytesDownloaded() * duration / total));
        if (duration > 0) {
          // The integer play percent is scaled by the downloaded fraction, so 25 at ratio 0.5
          // gives 12.
          percent = (int)(position * 100 / duration * ratio);
        }
        if (!playerView.userSeeking)
        {
          playerView.progress = percent;
          playerView.progressBar.setProgress(percent);
        }
        playerView.startTimeText.setText(TimeFormat.formatTime(playerView.currentPosition));
        playerView.endTimeText.setText(TimeFormat.formatTime(duration));
      }
    }
    catch (Exception e) {}
  }
  
  static void updateLyric(PlayerView playerView)
  {
    try
    {
      // This is the only place in this class that refreshes currentPosition. The lyric view
      // receives the line list, that position, and the size fixed at construction.
      playerView.currentPosition = playerView.playService.getPosition();
      playerView.lyricView.setSentenceText(playerView.lyricLines, playerView.currentPosition);
      playerView.lyricView.setText(playerView.lyricTextSize, playerView.getLyricColor());
      // Forces a redraw with the new line and style.
      playerView.lyricView.invalidate();
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }
  
  static int showNewPlaylistDialog(PlayerView playerView)
  {
    LinearLayout layout = new LinearLayout(playerView.context);
    // 0 is horizontal. The field gets MATCH_PARENT width and WRAP_CONTENT height.
    layout.setOrientation(0);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
    EditText nameEdit = new EditText(playerView.context);
    layout.addView(nameEdit, params);
    playerView.newPlaylistDialog = new AlertDialog.Builder(playerView.context).setTitle("新建播放列表").setView(layout).setPositiveButton("确定", new NewPlaylistListener(playerView, nameEdit)).setNegativeButton("取消", new CancelPlaylistListener(playerView)).create();
    playerView.newPlaylistDialog.show();
    // show() does not block, so this returns newPlaylistId before the user confirms. The entered
    // text goes to NewPlaylistListener through nameEdit.
    return playerView.newPlaylistId;
  }
  
  @Override
  public final void refresh() {}
  
  /**
   * The message is only sent when a service is available. The play mode is taken from
   * getPlayMode() and shown without a toast.
   */
  public final void refreshPlayState(int what)
  {
    this.playService = MainView.getPlayService();
    if (this.playService != null) {
      this.uiHandler.sendEmptyMessage(what);
    }
    if (this.playService == null) {
      return;
    }
    try
    {
      this.playMode = this.playService.getPlayMode();
      showPlayMode(false);
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Only removes progressUpdateTask from uiHandler. Other posted tasks keep running.
   */
  public final void stopProgressUpdates()
  {
    this.uiHandler.removeCallbacks(this.progressUpdateTask);
  }
  
  @Override
  public final void handleCommand(int position)
  {
    this.playService = MainView.getPlayService();
    // position indexes MenuItem.values(), and a value outside that range throws
    // ArrayIndexOutOfBoundsException. Several branches pass playService on even when MainView
    // returned null.
    MenuItem[] items = MenuItem.values();
    switch (items[position])
    {
    case MenuSleepMode: 
      DialogHelper.showSleepTimerDialog(this.context, this.playService);
      return;
    case MenuSetting: 
      DialogHelper.openSettings(this.context);
      return;
    case MenuAbout: 
      DialogHelper.showAboutDialog(this.context);
      return;
    case MenuExit: 
      DialogHelper.showExitDialog(this.context, this.hostHandler);
      return;
    case MenuSetRing: 
      DialogHelper.showRingtoneDialog(this.context, this.playService);
      return;
    case MenuAddTo: 
      try
      {
        // Adding needs a non-empty getSongPath(). The playlists and adapter are rebuilt so the
        // dialog reflects the current database.
        if ((this.playService != null) && (this.playService.getSongPath().length() > 0))
        {
          this.playlists = loadPlaylists();
          this.playlistAdapter = new PlaylistAdapter5(this, this.context);
          // The checked row starts at selectedPlaylist. PlaylistSelectListener3 and
          // PlaylistAddListener receive the panel to act on the choice.
          new AlertDialog.Builder(this.context).setTitle("请选择播放列表：").setSingleChoiceItems(this.playlistAdapter, this.selectedPlaylist, new PlaylistSelectListener3(this)).setPositiveButton(R.string.ok, new PlaylistAddListener(this)).setNegativeButton(R.string.cancle, null).create().show();
          return;
        }
        // Reached when there is no service or the song path is empty.
        new AlertDialog.Builder(this.context).setTitle("提示").setMessage("当前无歌曲添加到播放列表！").setPositiveButton("返回", null).show();
        return;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        return;
      }
    case MenuSearchLyric: 
    {
      View dialogView = LayoutInflater.from(this.context).inflate(R.layout.alertdialog_searchlryic, null);
      EditText titleEdit = (EditText)dialogView.findViewById(R.id.search_lryic_et);
      EditText singerEdit = (EditText)dialogView.findViewById(R.id.search_lryic_edt_songer);
      try
      {
        // The title is prefilled unless getAudioState() returns 102, and the singer field starts
        // empty.
        if ((this.playService != null) && (this.playService.getAudioState() != 102)) {
          titleEdit.setText(this.playService.getTitle());
        }
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
      new AlertDialog.Builder(this.context).setTitle(R.string.searchlyrics).setView(dialogView).setPositiveButton(R.string.ok, new LyricDownloadListener(this, titleEdit, singerEdit)).setNegativeButton(R.string.cancle, null).create().show();
      return;
    }
    case MenuMusicInfo: 
    {
      // This branch needs a connected service. Without one, no dialog is shown.
      IPlayService service = this.playService;
      if (service == null) {
        return;
      }
      View dialogView = LayoutInflater.from(this.context).inflate(R.layout.alertdialogmusicinfo, null);
      TextView titleText = (TextView)dialogView.findViewById(R.id.Title);
      TextView artistText = (TextView)dialogView.findViewById(R.id.Artist);
      TextView albumText = (TextView)dialogView.findViewById(R.id.Album);
      TextView yearText = (TextView)dialogView.findViewById(R.id.Year);
      try
      {
        // Each getter is called twice, once for the null test and once for the text. A null value
        // shows a placeholder label instead.
        titleText.setText("歌曲名：" + (service.getTitle() == null ? "未知标题" : service.getTitle()));
        artistText.setText("歌手：" + (service.getArtist() == null ? "未知艺术家" : service.getArtist()));
        albumText.setText("专辑名：" + (service.getAlbum() == null ? "未知专辑" : service.getAlbum()));
        yearText.setText("发行年份：" + (service.getYear() == null ? "未知年份" : service.getYear()));
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
      // After a RemoteException, the remaining labels stay as inflated and the dialog is still
      // shown.
      new AlertDialog.Builder(this.context).setTitle("歌曲信息").setView(dialogView).setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancle, null).create().show();
      return;
    }
    case MeunHelp: 
      DialogHelper.showHelpDialog(this.context);
      return;
    case MeunAdvice: 
      DialogHelper.showFeedbackDialog(this.context);
      return;
    case MeunFriends: 
      DialogHelper.shareApp(this.context);
      return;
    case MenuErrorInfo: 
      DialogHelper.showErrorReportDialog(this.context, this.playService);
      return;
    default: 
      return;
    }
  }
}
