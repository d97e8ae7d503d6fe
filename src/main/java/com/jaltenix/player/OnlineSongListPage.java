/*
 * Builds the page that lists one online category's songs. The constructor reads the category from
 * the Intent extras and inflates a list with a play-all header and a loading footer. It wires the
 * scroll, click and long-click listeners, then starts OnlineListLoader on a background thread for
 * page pageIndex. The static helpers act on a given page: they save an AudioInfo through
 * playlistManager, ask the play service to edit a list or play from it, and show the new-playlist
 * dialog. refresh reloads when songList is empty, and handleCommand sends option-menu items to
 * DialogHelper or to parentHandler.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltenix.player.adapter.OnlineViewSongListAdapter;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.service.IPlayService;
import com.jaltenix.util.DialogHelper;
import com.jaltenix.util.ErrorReportSender;
import com.jaltenix.util.LogUtil;
import unnamed.AudioDatabaseHelper;
import unnamed.MenuItem;

import java.util.ArrayList;

public class OnlineSongListPage extends BasePanel {
    AlertDialog menuDialog;
    int selectedPlaylistId;
    int newPlaylistId;
    AlertDialog newPlaylistDialog;
    OnlineViewSongListAdapter songAdapter = null;
    ArrayList songList = null;
    /**
     * Page number appended to cateUrl as &pi=; the first request uses 1.
     */
    int pageIndex = 1;
    protected boolean canLoadMore = false;
    boolean nextPageRequested = false;
    String cateUrl = "";
    private String parentId = "";
    int selectedPlaylistPos = 0;
    ArrayList cachedSongs = null;
    Context context;
    int cateType = 1;
    boolean isBatchAdding = false;
    boolean isWapMode = false;
    AudioDatabaseHelper playlistManager;
    ArrayList playlists;
    int checkedCount = 0;
    /**
     * Taken from the catepos extra, defaulting to 2; sendPlaylistAction sends it to the play
     * service as playlistid.
     */
    int catePosition = 0;
    AudioInfo currentAudio = null;
    PlaylistAdapter4 playlistAdapter;
    Handler parentHandler;
    String cateName = "在线歌曲库";
    String deviceId;
    /**
     * Both handlers are created during field initialization, before the constructor body runs.
     * They therefore bind to the looper of the thread that constructs the page and exist before
     * the loader thread starts.
     */
    Handler songHandler = new LoadResultHandler(this);
    ProgressDialog addProgressDialog;
    ProgressDialog shareProgressDialog;
    View loadingFooter;
    View headerView;
    ListView songListView;
    Handler listHandler = new ShowHideDialogHandler(this);
    private ImageView backButton;
    private TextView titleView;

    public OnlineSongListPage(Context context, Intent intent, Handler handler) {
        this.context = context;
        this.playlistManager = new AudioDatabaseHelper(this.context);
        this.catePosition = intent.getIntExtra("catepos", 2);
        // loadPlaylists reads playlistManager, so the database helper must be created first.
        this.playlists = loadPlaylists();
        this.playlistAdapter = new PlaylistAdapter4(this, this.context);
        this.parentHandler = handler;
        // getExtras() returns null when the Intent carries no extras, so callers must supply
        // parentId, cateurl and catetype in the Intent.
        this.parentId = intent.getExtras().getString("parentId");
        this.cateUrl = intent.getExtras().getString("cateurl");
        this.cateType = intent.getExtras().getInt("catetype");
        // Stored as parentId_className_cateUrl, the same string that buildIdentity computes. For
        // example, parentId "A" and cateurl "u" give "A_com.jaltenix.player.OnlineSongListPage_u",
        // and a missing value appears as "null".
        this.title = String.valueOf(this.parentId) + "_" + getClass().getName() + "_" + this.cateUrl;
        this.view = LayoutInflater.from(this.context).inflate(R.layout.onlineviewsonglist, null);
        this.view.setTag(this.title);
        this.deviceId = ErrorReportSender.getSign(this.context);
        this.isWapMode = intent.getBooleanExtra("wap", false);
        // addProgressDialog cannot be cancelled, so it stays up until code dismisses it; the user
        // can cancel shareProgressDialog.
        this.addProgressDialog = new ProgressDialog(context);
        this.addProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.addProgressDialog.setTitle("提示");
        this.addProgressDialog.setMessage("添加到在线歌曲库...");
        this.addProgressDialog.setIndeterminate(false);
        this.addProgressDialog.setCancelable(false);
        this.shareProgressDialog = new ProgressDialog(context);
        this.shareProgressDialog.setTitle("加载");
        this.shareProgressDialog.setMessage("正在分享微博数据");
        this.shareProgressDialog.setCancelable(true);
        this.shareProgressDialog.setIndeterminate(false);
        this.cateName = intent.getStringExtra("catename");
        this.loadingFooter = LayoutInflater.from(this.context).inflate(R.layout.view_loading, null);
        this.headerView = LayoutInflater.from(this.context).inflate(R.layout.headviewplaymode, null);
        ListView listView = (ListView) this.view.findViewById(R.id.onlinelistViewsonglist);
        this.songListView = listView;
        this.songListView.setOnScrollListener(new EndlessScrollListener(this));
        this.songListView.setOnItemClickListener(new SongItemClickListener2(this, context, handler));
        this.songListView.setOnItemLongClickListener(new ItemLongClickListener(this, context, handler));
        this.songList = new ArrayList();
        OnlineViewSongListAdapter onlineViewSongListAdapter = new OnlineViewSongListAdapter(this.context, this.songList);
        this.songAdapter = onlineViewSongListAdapter;
        this.songAdapter.setOnDataStatusChange(new ItemActionListener(this));
        ((TextView) this.headerView.findViewById(R.id.txt_headviewplaymode_title)).setText("全部播放");
        ((ImageView) this.headerView.findViewById(R.id.img_headviewplaymode_icon)).setImageResource(R.drawable.play_mode_normal);
        this.headerView.setOnClickListener(new PlaylistLaunchClickListener(this));
        // Header and footer are added before setAdapter, which older ListView versions require.
        // The header takes list position 0, so positions passed to item listeners are one higher
        // than the songList index.
        this.songListView.addHeaderView(this.headerView);
        // The third argument makes the loading footer selectable.
        this.songListView.addFooterView(this.loadingFooter, null, true);
        this.songListView.setAdapter(this.songAdapter);
        ImageView imageView = (ImageView) this.view.findViewById(R.id.go_back);
        this.backButton = imageView;
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setBackgroundResource(R.drawable.list_banner_back);
        this.backButton.setClickable(true);
        this.backButton.setOnClickListener(new ReloadClickListener2(this));
        TextView textView = (TextView) this.view.findViewById(R.id.list_title);
        this.titleView = textView;
        this.titleView.setText(this.cateName);
        this.titleView.setOnClickListener(new RetryClickListener2(this));
        // First page request: cateUrl "x?id=5" with pageIndex 1 becomes "x?id=5&pi=1".
        new Thread(new OnlineListLoader(this, String.valueOf(this.cateUrl) + "&pi=" + this.pageIndex)).start();
    }

    /**
     * Returns whatever playlistManager.insertAudioInfo returns. It is static and takes the page,
     * so listener classes can call it.
     */
    static AudioInfo saveAudio(OnlineSongListPage page, AudioInfo info, int i) {
        return page.playlistManager.insertAudioInfo(info, i);
    }

    /**
     * Yields the same string that the constructor stores in title for the same Intent, without
     * building a page.
     */
    public static String buildIdentity(Intent intent) {
        String string = intent.getExtras().getString("parentId");
        String string2 = intent.getExtras().getString("cateurl");
        return String.valueOf(string) + "_" + OnlineSongListPage.class.getName() + "_" + string2;
    }

    // 通知播放服务对播放列表执行操作
    static void sendPlaylistAction(OnlineSongListPage page, int type, AudioInfo info, int actionId) throws RemoteException {
        // A single Bundle carries cateid 2, the action id, the type, catePosition as playlistid,
        // and the AudioInfo to editAudioList.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("cateid", 2);
        bundle.putInt("actionid", actionId);
        bundle.putInt("type", type);
        LogUtil.error("onlineview playlistid", "  ==>" + page.catePosition);
        bundle.putInt("playlistid", page.catePosition);
        bundle.putParcelable("audioinfo", info);
        intent.putExtras(bundle);
        MainView.getPlayService().editAudioList(intent);
        // Only action id 11 also records cateName as the service's current category type.
        if (actionId == 11) {
            MainView.getPlayService().setCurrentCateType(page.cateName);
        }
    }

    static void playOnlineAudio(OnlineSongListPage page, AudioInfo info) throws RemoteException {
        // With no play service bound, the call returns without doing anything.
        if (MainView.getPlayService() != null) {
            MainView.getPlayService().setCurrentCateType(page.cateName);
            Intent intent = new Intent();
            intent.putExtra("uri", info.getData());
            // The song's id is passed as the play position, and its title is used for both name
            // and filename.
            intent.putExtra("position", info.getId());
            intent.putExtra("name", info.getTitle());
            intent.putExtra("filename", info.getTitle());
            MainView.getPlayService().playFromList(intent);
        }
    }

    /**
     * Puts a placeholder entry at index 0, named 新建播放列表 with id 0 and type 1, so stored playlists
     * start at index 1 and the adapter's row 0 is always this entry.
     */
    final ArrayList loadPlaylists() {
        ArrayList otherPlaylists = this.playlistManager.getOtherPlaylists(0);
        AudioPlayLists fenleilist = new AudioPlayLists();
        fenleilist.setName("新建播放列表");
        fenleilist.setPlaylist_type(1);
        fenleilist.setId(0);
        otherPlaylists.add(0, fenleilist);
        return otherPlaylists;
    }

    /**
     * Builds a horizontal layout holding one text field (width -1 for MATCH_PARENT, height -2 for
     * WRAP_CONTENT). show() does not block, so the returned newPlaylistId is the value held before
     * the user answers. The OK listener receives the EditText so it can read the name.
     */
    static int showNewPlaylistDialog(OnlineSongListPage page) {
        LinearLayout layout = new LinearLayout(page.context);
        layout.setOrientation(0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        EditText text = new EditText(page.context);
        layout.addView(text, params);
        page.newPlaylistDialog = new AlertDialog.Builder(page.context).setTitle("新建播放列表").setView(layout)
                .setPositiveButton("确定", new NewPlaylistClickListener(page, text)).setNegativeButton("取消", new KeepDialogOpenListener(page))
                .create();
        page.newPlaylistDialog.show();
        return page.newPlaylistId;
    }

    @Override
    public final void refresh() {
        // An empty songList means nothing has loaded yet, so the page at pageIndex is requested
        // again; otherwise the adapter only redraws.
        if (this.songList.size() == 0) {
            new Thread(new OnlineListLoader(this, String.valueOf(this.cateUrl) + "&pi=" + this.pageIndex)).start();
        } else {
            this.songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final boolean isReady() {
        // The page counts as ready once songList holds at least one song.
        return this.songList.size() != 0;
    }

    @Override
    public final void handleCommand(int i) {
        IPlayService playService = MainView.getPlayService();
        // i is used as a MenuItem ordinal; a value outside values() throws
        // ArrayIndexOutOfBoundsException.
        switch (MenuItem.values()[i]) {
            case MenuScan:
                DialogHelper.scanMusicOrWarn(this.context);
                return;
            case MenuSleepMode:
                DialogHelper.showSleepTimerDialog(this.context, playService);
                return;
            case MenuSetting:
                DialogHelper.openSettings(this.context);
                return;
            case MenuAbout:
                DialogHelper.showAboutDialog(this.context);
                return;
            case MenuExit:
                DialogHelper.showExitDialog(this.context, this.parentHandler);
                return;
            case MeunHelp:
                DialogHelper.showHelpDialog(this.context);
                return;
            case MeunAdvice:
                DialogHelper.showFeedbackDialog(this.context);
                return;
            case MeunFriends:
                DialogHelper.shareApp(this.context);
                return;
            case MenuGuide:
                // MenuGuide is not handled here. It is forwarded to parentHandler as message 11
                // with pos 1 and currentViewId 0.
                Intent intent = new Intent();
                intent.putExtra("pos", 1);
                intent.putExtra("currentViewId", 0);
                Message obtainMessage = this.parentHandler.obtainMessage();
                obtainMessage.what = 11;
                obtainMessage.obj = intent;
                this.parentHandler.sendMessage(obtainMessage);
                return;
            default:
                return;
        }
    }
}
