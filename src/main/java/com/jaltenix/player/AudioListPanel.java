/*
 * A panel that lists active downloads and the songs of playlist 4 in one expandable list, with a
 * normal mode and an edit mode. Work that touches the database runs on worker threads:
 * AddSelectedThread removes the selected songs and AddSongThread adds them to a playlist. Each
 * worker reports back to operationHandler through message codes, and the handler updates the UI
 * and dismisses the progress dialogs. The constructor registers broadcast receivers for download
 * actions, so unregisterReceivers must be called when the panel is discarded. Download progress is
 * polled by progressRunnable and progressHandler, which keep reposting each other.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltenix.player.adapter.DownloadViewAdapter;
import com.jaltenix.player.adapter.EditViewAdapter;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioPlayListsMap;
import com.jaltenix.player.entity.DownloadInfo;
import com.jaltenix.service.IPlayService;
import com.jaltenix.ui.DownloadContent;
import com.jaltenix.util.AudioUtil;
import com.jaltenix.util.DialogHelper;
import com.jaltenix.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class AudioListPanel extends BasePanel {

    /**
     * Rebuilt by loadDownloadList from the download service's identity strings. currentIndex and
     * the download listeners index into this list.
     */
    ArrayList downloadInfos = new ArrayList();

    /**
     * Songs of playlist 4. loadAudioInfos refills this list in place, so both adapters built on it
     * see new rows without being recreated.
     */
    ArrayList audioInfos = new ArrayList();

    /**
     * Created lazily the first time updateView runs in edit mode. It stays null until then, and
     * OperationHandler dereferences it.
     */
    EditViewAdapter editAdapter;

    boolean editMode = false;

    PlaylistAdapter2 playlistAdapter;

    /**
     * Playlists other than playlistId, loaded once in the constructor. AddPlaylistConfirmListener
     * appends newly created ones.
     */
    ArrayList playlists;

    /**
     * Row last picked in the playlist chooser. It survives between openings and becomes the
     * dialog's pre-selected item.
     */
    int selectedPlaylistPos = 0;

    /**
     * Reset to 0 by PlaylistConfirmListener2 after each confirmed add.
     */
    int selectedPlaylistId = 0;

    AlertDialog confirmDialog;

    /**
     * progressHandler and progressRunnable form a polling loop. The runnable sends message 0, and
     * the handler posts the runnable again after 1000 ms.
     */
    Handler progressHandler = new ProgressHandler(this);

    Runnable progressRunnable = new ProgressUpdateRunnable(this);

    ExpandableListView.OnChildClickListener childClickListener = new PlaylistChildClickListener(this);

    private AdapterView.OnItemLongClickListener itemLongClickListener = new PlaylistItemLongClickListener(this);

    private View.OnClickListener editClickListener = new EditModeClickListener(this);

    AdapterView.OnItemClickListener editItemClickListener = new EmptyItemClickListener2(this);

    private View.OnClickListener editCompleteListener = new NormalModeClickListener(this);

    ProgressDialog deleteProgressDialog;

    ProgressDialog addProgressDialog;

    /**
     * Both worker threads clear this flag after they finish adding or removing songs.
     */
    boolean allSelected = false;

    private View.OnClickListener selectAllListener = new SelectAllClickListener(this);

    private View.OnClickListener deleteSelectedListener = new PlayAllClickListener(this);

    private View.OnClickListener addSelectedListener = new PlaylistChooseListener(this);

    /**
     * Receives 2 after songs are removed, 3 after songs are added, and 4 when a delete found
     * nothing selected.
     */
    Handler operationHandler = new OperationHandler(this);

    /**
     * MessageSendClickListener sends what=2 here when the user navigates back.
     */
    Handler parentHandler;

    View.OnClickListener backClickListener = new MessageSendClickListener(this);

    String title2;

    /**
     * Taken from the "playlistid" extra, defaulting to 4. It filters playlists and is sent by
     * sendAudioAction, while loadAudioInfos always reads playlist 4.
     */
    int playlistId;

    /**
     * Starts at 2. Expanding group 0 adds downloadInfos.size() and collapsing subtracts it. With 3
     * downloads, the value goes 2 → 5 → 2 if the count is unchanged in between.
     */
    int visibleCount = 2;

    /**
     * Equals the download count while group 0 is expanded, and 0 otherwise.
     */
    int expandedOffset = 0;

    boolean groupExpanded = false;

    /**
     * When true, deleteAudio also deletes the song's row from the library.
     */
    boolean deleteFromLibrary = false;

    Context context;

    DownloadContent contentView;

    AddActionReceiver addStopReceiver;

    CompleterActionReceiver completeReceiver;

    AlertDialog addPlaylistDialog;

    ExpandableListView listView;

    DownloadViewAdapter adapter;

    unnamed.AudioDatabaseHelper libraryDao;

    /**
     * Position in downloadInfos of the running download, or 0 when none matches.
     * ProgressUpdateRunnable reads it.
     */
    int currentIndex;    


    View view2;

    public AudioListPanel(Context context, Intent intent, Handler handler) {
        this.context = context;
        libraryDao = new unnamed.AudioDatabaseHelper(context);

        // Title shown in both the normal-mode and edit-mode header.
        title2 = "下载文件夹";
        // The class name also becomes the root view's tag in normal mode.
        title = this.getClass().getName();
        parentHandler = handler;
        view2 = LayoutInflater.from(context).inflate(R.layout.view_download, null);
        contentView = (DownloadContent) view2.findViewById(R.id.downloadcontent);
        // contentView must exist before updateView below, which reads its child views.
        contentView.switchToNormal();
        view = view2;

        addStopReceiver = new AddActionReceiver(this);
        // One receiver object serves both the add and the stop actions.
        context.registerReceiver(addStopReceiver, new IntentFilter("action.download_add"));
        context.registerReceiver(addStopReceiver, new IntentFilter("action.download_stop"));

        completeReceiver = new CompleterActionReceiver(this);
        context.registerReceiver(completeReceiver, new IntentFilter("action.download_complete"));
        playlistId = intent.getIntExtra("playlistid", 4);
        // Loads the playlists shown by the add-to-playlist chooser, excluding this panel's own
        // playlist.
        playlists = libraryDao.getOtherPlaylists(playlistId);
        playlistAdapter = new PlaylistAdapter2(this, context);

        deleteProgressDialog = new ProgressDialog(context);
        deleteProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        deleteProgressDialog.setTitle(context.getResources().getString(R.string.noti));
        deleteProgressDialog.setMessage(context.getResources().getString(R.string.delsong));
        deleteProgressDialog.setIndeterminate(false);
        deleteProgressDialog.setCancelable(false);
        // The delete dialog is dismissed by message 2 or 4 and the add dialog by message 3.
        // Neither can be cancelled by the user, so a missing message leaves the dialog up.
        addProgressDialog = new ProgressDialog(context);
        addProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        addProgressDialog.setTitle(context.getResources().getString(R.string.noti));
        addProgressDialog.setMessage(context.getResources().getString(R.string.addsong));
        addProgressDialog.setIndeterminate(false);
        addProgressDialog.setCancelable(false);
        // Runs in normal mode because editMode starts false. That path builds the list adapter and
        // calls refresh, which queries the download service.
        updateView();
    }

    /**
     * Maps one audioInfos entry to a playlist. getOrInsertPlaylistMap returns the mapping's id as
     * a long, narrowed to int here.
     */
    static int addToPlaylist(AudioListPanel panel, int position, int playlistId) {
        AudioPlayListsMap map = new AudioPlayListsMap();
        map.setAudioID(((AudioInfo) panel.audioInfos.get(position)).getId());
        map.setPlayListID(playlistId);
        return (int) panel.libraryDao.getOrInsertPlaylistMap(map);
    }

    /**
     * Builds "<parentId>_<class name>_<cateurl>", for example
     * "7_com.jaltenix.player.AudioListPanel_x". A missing extra is appended as "null". An intent
     * with no extras at all throws NullPointerException.
     */
    public static String buildPlaylistKey(Intent intent) {
        String playListType = intent.getExtras().getString("parentId");
        String value = intent.getExtras().getString("cateurl");
        StringBuilder builder = new StringBuilder();
        builder = builder.append(playListType);
        builder.append("_").append(AudioListPanel.class.getName()).append("_").append(value);
        return builder.toString();
    }

    /**
     * Does nothing when the play service is absent or the entry is null. The song id travels under
     * the "position" key.
     */
    static void playAudio(AudioListPanel panel, int position) throws RemoteException {
        if (MainView.getPlayService() != null) {
            AudioInfo info = (AudioInfo) panel.audioInfos.get(position);
            if (info != null) {
                Intent intent = new Intent();
                intent.putExtra("position", info.getId());
                intent.putExtra("uri", info.getData());
                intent.putExtra("filename", info.getTitle());
                MainView.getPlayService().playFromList(intent);
            }
        }
    }

    static void sendAudioAction(AudioListPanel panel, AudioInfo info) throws RemoteException {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 303);
        // Both branches set cateid 1, and the playlistid extra ends up equal to panel.playlistId
        // either way.
        if (panel.playlistId != 0) {
            bundle.putInt("cateid", 1);
            bundle.putInt("playlistid", panel.playlistId);
        } else {
            bundle.putInt("cateid", 1);
            bundle.putInt("playlistid", 0);
        }
        bundle.putInt("actionid", 12);
        bundle.putParcelable("audioinfo", info);
        intent.putExtras(bundle);
        MainView.getPlayService().editAudioList(intent);
    }

    static void reloadDownloadList(AudioListPanel panel, String serviceIdentity) throws RemoteException {
        panel.loadDownloadList(serviceIdentity);
    }

    // Identities have the form "title_artist"; the one matching serviceIdentity is the running download
    private void loadDownloadList(String serviceIdentity) throws RemoteException {
        // currentIndex is reset as well, so it stays 0 when no identity matches the running one.
        downloadInfos.clear();
        int i = 0;
        currentIndex = 0;
        for (Iterator iterator = (MainView.getDownloadService().getDownloadList()).iterator(); iterator.hasNext();) {
            String identity = (String) iterator.next();
            DownloadInfo downloadInfo;
            // Matching ignores case, and if several identities match, the last one sets
            // currentIndex.
            boolean runningFlag = identity.equalsIgnoreCase(serviceIdentity);
            String message[];
            String title = "";
            String artist = "";
            message = identity.split("_");
            // Only an identity with exactly one underscore fills title and artist. "a_b_c" splits
            // into 3 parts and leaves both fields empty.
            if (message.length == 2) {
                title = message[0];
                artist = message[1];
            }
            downloadInfo = new DownloadInfo(identity, title, artist, runningFlag);
            if (downloadInfo.getRunning()) {
                currentIndex = i;
            }
            downloadInfos.add(downloadInfo);
            ++i;
        }
    }

    /**
     * Deletes the file through AudioUtil. When deleteFromLibrary is set, it also drops every
     * playlist mapping for that audio id. It then reloads both lists through refresh.
     */
    static void deleteAudio(AudioListPanel panel, int position, int action) {
        AudioUtil.deleteAudio(panel.context, ((AudioInfo) panel.audioInfos.get(position)).getId(), action);
        if (panel.deleteFromLibrary) {
            panel.libraryDao.deleteMapByAudioId(((AudioInfo) panel.audioInfos.get(position)).getId());
        }
        panel.refresh();
    }

    final void updateView() {
        if (editMode) {
            TextView title = contentView.getEdit_txt();
            title.setText(title2);
            // A title tap in edit mode leaves edit mode through SwitchNormalClickListener.
            title.setOnClickListener(new SwitchNormalClickListener(this));
            Button edit_complete = contentView.getEdit_complete();
            edit_complete.setText(context.getResources().getString(R.string.over));
            Button edit_seall = contentView.getEdit_seall();
            edit_seall.setText(context.getResources().getString(R.string.selectall));
            Button edit_delSome = contentView.getEdit_delsome();
            edit_delSome.setText(context.getResources().getString(R.string.delselect));
            Button edit_addSome = contentView.getEdit_addsome();
            edit_addSome.setText(context.getResources().getString(R.string.addselect));
            ListView editListView = contentView.getEditListView();
            edit_complete.setOnClickListener(editCompleteListener);
            if (audioInfos != null) {
                // The select-all, delete and add listeners are attached only when the adapter is
                // first created. Later edit-mode passes just notify it.
                if (editAdapter == null) {
                    editAdapter = new EditViewAdapter(context, audioInfos);
                    editListView.setAdapter(editAdapter);
                    editListView.setOnItemClickListener(editItemClickListener);
                    edit_seall.setOnClickListener(selectAllListener);
                    edit_delSome.setOnClickListener(deleteSelectedListener);
                    edit_addSome.setOnClickListener(addSelectedListener);
                } else {
                    editAdapter.notifyDataSetChanged();
                }
            }
        } else {

            Button normal_but = contentView.getNormal_but();
            TextView title = contentView.getNormal_txt();
            title.setText(title2);
            view.setTag(this.title);
            normal_but.setVisibility(View.VISIBLE);
            normal_but.setText(context.getString(R.string.edit));
            normal_but.setOnClickListener(editClickListener);

            // Normal mode rebuilds the adapter on every call. adapter must be assigned before
            // refresh, which calls notifyDataSetChanged on it.
            listView = contentView.getListview();
            loadAudioInfos();
            adapter = new DownloadViewAdapter(context, downloadInfos, audioInfos);
            adapter.setOnDataStatusChange(new DownloadActionListener(this));
            listView.setOnGroupCollapseListener(new GroupCollapseListener(this));
            listView.setOnGroupExpandListener(new GroupExpandListener(this));
            listView.setAdapter(adapter);
            refresh();
            ImageView normal_backImg = contentView.getNormal_backImg();
            normal_backImg.setVisibility(View.VISIBLE);
            normal_backImg.setImageDrawable(context.getResources().getDrawable(R.drawable.list_banner_back));
            normal_backImg.setOnClickListener(backClickListener);
            title.setOnClickListener(backClickListener);
            listView.setOnChildClickListener(childClickListener);
            listView.setOnItemLongClickListener(itemLongClickListener);
        }

    }

    /**
     * Null only if the field was cleared elsewhere, since it starts as an empty list. The
     * clear/addAll path keeps the same list object that the adapters hold.
     */
    final void loadAudioInfos() {
        if (audioInfos == null) {
            audioInfos = libraryDao.getAudiosInPlaylist(4);
        } else {
            audioInfos.clear();
            audioInfos.addAll(libraryDao.getAudiosInPlaylist(4));
        }
    }

    final void showAddPlaylistDialog() {
        View listView = LayoutInflater.from(context).inflate(R.layout.alertdialog_addplaylist, null);
        EditText editText = (EditText) listView.findViewById(R.id.edt_addplaylist);
        // Stored in a field because AddPlaylistConfirmListener reaches this dialog by reflection
        // to control whether it closes.
        addPlaylistDialog = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.addoneplaylist))
                .setView(listView)
                .setPositiveButton(context.getResources().getString(R.string.add),
                        new AddPlaylistConfirmListener(this,editText))
                .setNegativeButton(context.getResources().getString(R.string.cancle),
                        new BackDialogListener(this)
                ).show();
    }


    @Override
    public final void refresh() {
        loadAudioInfos();
        try {
            // A RemoteException is printed and the adapter is still notified, with whatever
            // downloadInfos holds by then.
            loadDownloadList(MainView.getDownloadService().getCurrentDownload());
        } catch (RemoteException remoteexception) {
            remoteexception.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * With no songs listed, no dialog is shown and no thread starts. Otherwise the progress dialog
     * stays up until AddSongThread's message 3.
     */
    public final void addSelectedToPlaylist(int i) {
        if (audioInfos.size() != 0) {
            addProgressDialog.show();
            (new AddSongThread(this, i)).start();
            return;
        }
        return;
    }

    /**
     * True when at least one song in audioInfos is marked selected.
     */
    public final boolean hasSelectedSongs() {
        ArrayList arraylist = new ArrayList();
        for (int i = 0; i < audioInfos.size(); i++) {
            if (((AudioInfo) audioInfos.get(i)).getSelected()) {
                arraylist.add(Integer.valueOf(((AudioInfo) audioInfos.get(i)).getId()));
            }
        }

        return arraylist.size() > 0;
    }

    /**
     * The progress dialog shown here is dismissed by AddSelectedThread's message 2 or 4.
     */
    public final void deleteSelectedSongs() {
        if (audioInfos.size() != 0) {
            deleteProgressDialog.show();
            (new AddSelectedThread(this)).start();
            return;
        }
        return;
    }

    /**
     * Must pair with the registrations in the constructor. A second call makes
     * Context.unregisterReceiver throw IllegalArgumentException.
     */
    public final void unregisterReceivers() {
        context.unregisterReceiver(addStopReceiver);
        context.unregisterReceiver(completeReceiver);
    }

    @Override
    public final void handleCommand(int i) {
        LogUtil.error("command", (new StringBuilder("command is ")).append(i).toString());
        IPlayService ps = MainView.getPlayService();
        // i indexes unnamed.MenuItem.values(). An out-of-range value throws
        // ArrayIndexOutOfBoundsException, and constants without a case do nothing.
        switch (unnamed.MenuItem.values()[i]) {
            case MenuScan:
                DialogHelper.scanMusicOrWarn(context);
                break;
            case MenuNewPlaylist:
                showAddPlaylistDialog();
                break;
            case MenuSleepMode:
                DialogHelper.showSleepTimerDialog(context, ps);
                break;
            case MenuSetting:
                DialogHelper.openSettings(context);
                break;
            case MenuAbout:
                DialogHelper.showAboutDialog(context);
                break;
            case MenuExit:
                DialogHelper.showExitDialog(context, parentHandler);
                break;

            case MeunHelp:
			 DialogHelper.showHelpDialog(context);
                break;
            case MeunAdvice:
			DialogHelper.showFeedbackDialog(context);
                break;
            case MeunFriends:
				DialogHelper.shareApp(context);
                break;
        }  
	}
}
