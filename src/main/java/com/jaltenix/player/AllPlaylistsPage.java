/*
 * Shows the playlist library in a list and turns item clicks and menu commands into navigation
 * messages for the host screen. The constructor inflates the layout, builds the row list with
 * loadPlaylists and binds it to an AllPlaylistsViewAdapter. The open methods pack the chosen row's
 * data into an Intent and post it to the handler passed to the constructor, with what = 0 and the
 * Intent in obj. The static helpers renamePlaylistAt and removePlaylist take the page, change the
 * database and the page's playlists list, and then notify the adapter so the list redraws.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltenix.player.adapter.AllPlaylistsViewAdapter;
import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.service.IPlayService;
import com.jaltenix.util.DialogHelper;
import com.jaltenix.util.LogUtil;

import java.util.ArrayList;

import unnamed.AudioDatabaseHelper;
import unnamed.MenuItem;
import unnamed.ViewType;

/** 音乐类型视图*/
public final class AllPlaylistsPage extends BasePanel
{
	AlertDialog dialog;
	AlertDialog addPlaylistDialog;
	ListView playlistListView;
	/**
	 * Rows in display order; every position from a list click or a helper call is an index into
	 * this list.
	 */
	ArrayList playlists = new ArrayList();
	
	private Handler uiHandler = new AllPlaylistsHandler(this);
	AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);	
	AdapterView.OnItemLongClickListener itemLongClickListener = new PlaylistLongClickListener(this);
	
	AudioDatabaseHelper playlistDao;
	Context context;
	Resources resources;
	/**
	 * Handler supplied by the host; all navigation messages and the exit dialog use it, not
	 * uiHandler.
	 */
	Handler handler;
	AllPlaylistsViewAdapter adapter;
	
	public AllPlaylistsPage(Context context, Handler uiHandler)
	{
		playlistDao = new AudioDatabaseHelper(context);
		this.context = context;
		resources = context.getResources();
		
		this.handler = uiHandler;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.view_allplaylist, null);
		title = getClass().getName();
		view.setTag(title);
		
		// Must run after the view is inflated and before the listeners are set, because
		// loadPlaylists is what assigns playlistListView.
		playlists = loadPlaylists();
		adapter = new AllPlaylistsViewAdapter(playlists,context);
		playlistListView.setOnItemClickListener(itemClickListener);
		playlistListView.setOnItemLongClickListener(itemLongClickListener);
		
		TextView topMessageView = (TextView)view.findViewById(R.id.list_title);
		Button minMessageView = (Button)view.findViewById(R.id.command);
		topMessageView.setText(context.getResources().getString(R.string.mysonglibrary));
		minMessageView.setText(context.getResources().getString(R.string.synchronization));
		minMessageView.setOnClickListener(new FtpServerClickListener(this));
		minMessageView.setVisibility(View.VISIBLE);	
		
		// Same view id that loadPlaylists used for playlistListView, so this is the same ListView
		// and the click listener is set on it again.
		ListView vocalsLibraryListView = (ListView)view.findViewById(R.id.list_allplaylist);
		vocalsLibraryListView.setAdapter(adapter);
		vocalsLibraryListView.setOnItemClickListener(itemClickListener);		
	}		
	
	/** 重命名指定位置的播放列表 */
	static void renamePlaylistAt(AllPlaylistsPage page, int position, String name)
	{
		AudioDatabaseHelper helper = new AudioDatabaseHelper(page.context);
		page.playlists.get(position);
		AudioPlayLists playlist = (AudioPlayLists)page.playlists.get(position);
		playlist.setId(((AudioPlayLists)page.playlists.get(position)).getId());
		playlist.setName(name);
		// Type 1 puts the playlist in the user-playlist group that loadPlaylists reads last.
		playlist.setPlaylist_type(1);
		// The toast and redraw happen only when the update reports at least one changed row, but
		// the in-memory name has already changed either way.
		if (helper.updatePlaylist(playlist) > 0L)
		{
			Toast.makeText(page.context, page.context.getResources().getString(R.string.updateplaylistsucess), Toast.LENGTH_SHORT).show();
			page.adapter.notifyDataSetChanged();
		}
	}
	
	/** 删除播放列表及其中的歌曲 */
	static void removePlaylist(AllPlaylistsPage page, AudioPlayLists playlist)
	{
		new AudioPlayLists();
		// The playlist row is deleted first, and then any song mappings left for its id are
		// removed.
		int deleted = (int)page.playlistDao.deletePlaylist(playlist.getId());
		if (page.playlistDao.countAudiosInPlaylist(playlist.getId()) > 0)
		{
			page.playlistDao.deleteMapByPlaylistId(playlist.getId());
		}
		if (deleted > 0)
		{
			Toast.makeText(page.context, page.context.getResources().getString(R.string.updateplaylistsucess), Toast.LENGTH_SHORT).show();
			// Removes by object identity, so the caller must pass the same instance that is held
			// in playlists.
			page.playlists.remove(playlist);
			page.adapter.notifyDataSetChanged();
		}
	}
	
	private ArrayList loadPlaylists()
	{
		// Builds the rows as type 0 playlists, then artist and album header rows that have only a
		// name, then type 1 playlists. With 2 type-0 and 3 type-1 playlists, positions 0–1 are
		// type 0, 2 is artist, 3 is album and 4–6 are type 1.
		ArrayList playlistList = playlistDao.getPlaylistsByType(0);
		
		playlistListView = (ListView)view.findViewById(R.id.list_allplaylist);
		
		AudioPlayLists artistHeader = new AudioPlayLists();
		artistHeader.setName(context.getResources().getString(R.string.artistcate));
		playlistList.add(artistHeader);
		
		AudioPlayLists albumHeader = new AudioPlayLists();
		albumHeader.setName(context.getResources().getString(R.string.albumcate));
		playlistList.add(albumHeader);
		
		playlistList.addAll(playlistDao.getPlaylistsByType(1));
		
		return playlistList;
	}
	
	@Override
	public final void refresh()
	{
		// Reloads every row from the database and hands the new list to the adapter.
		playlists = loadPlaylists();
		adapter.setPlaylist(playlists);
		adapter.notifyDataSetChanged();
	}
	
	protected final void onAudioClick(int position)
	{
		openAudioList(position);
	}
	
	protected final void onCategoryClick(int Position)
	{
		openCategory(Position);
	}
	
	/**
	 * Sends the row name as title, type and cateurl, and targets the download view.
	 */
	protected final void openDownloads(int Position)
	{
		Intent intent = new Intent();		
		LogUtil.error("lyl", "title is "+ ((AudioPlayLists)playlists.get(Position)).getName());
		intent.putExtra("title", ((AudioPlayLists)playlists.get(Position)).getName());
		intent.putExtra("parentId", title);
		intent.putExtra("type", ((AudioPlayLists)playlists.get(Position)).getName());
		intent.putExtra("ViewerId", 0);
		intent.putExtra("cateurl", ((AudioPlayLists)playlists.get(Position)).getName());
		intent.putExtra("classname", ViewType.DownloadView.getValue());
		Message msg = handler.obtainMessage();               
        msg.what = 0;
        msg.obj = intent;
        handler.sendMessage(msg);
	}
	
	/**
	 * Unlike the other open methods, this one sends no title or playlist id, because category rows
	 * have no stored id.
	 */
	private void openCategory(int Position)
	{
		Intent intent = new Intent();
		intent.putExtra("parentId", title);
		intent.putExtra("type", ((AudioPlayLists)playlists.get(Position)).getName());
		intent.putExtra("ViewerId", 0);
		intent.putExtra("cateurl", ((AudioPlayLists)playlists.get(Position)).getName());
		intent.putExtra("classname", ViewType.CateListView.getValue());
		Message msg = handler.obtainMessage();
		msg.what = 0;
		msg.obj = intent;
		handler.sendMessage(msg);
	}

	final void openAudioList(int Position)
	{
		Intent intent = new Intent();
		// Only the audio list gets the playlist id, which identifies the playlist whose songs are
		// shown.
		intent.putExtra("playlistid", ((AudioPlayLists)playlists.get(Position)).getId());
		intent.putExtra("type", ((AudioPlayLists)playlists.get(Position)).getName());
		intent.putExtra("parentId", title);
		intent.putExtra("title", ((AudioPlayLists)playlists.get(Position)).getName());
		intent.putExtra("ViewerId", 0);
		intent.putExtra("cateurl", ((AudioPlayLists)playlists.get(Position)).getName());
		intent.putExtra("classname", ViewType.AudioListView.getValue());
		Message msg = handler.obtainMessage();               
        msg.what = 0;
        msg.obj = intent;
        handler.sendMessage(msg);
	}
	
	protected final void onAlbumClick(int position)
	{
		openCategory(position);
	}
	
	protected final void onArtistClick(int position)
	{
		openCategory(position);
	}
	
	protected final void onPlaylistPlay(int position)
	{
		openAudioList(position);
	}
	
	protected final void onPlaylistOpen(int position)
	{
		openAudioList(position);
	}
	
	@Override
	public final void handleCommand(int commandIndex)
	{
		LogUtil.error("command", "command is "+commandIndex);
		IPlayService playService = MainView.getPlayService();
		MenuItem[] MenuLabels = MenuItem.values();
		switch (MenuLabels[commandIndex])
		{
			case MenuScan:
				DialogHelper.scanMusicOrWarn(context);
				break;
				
			case MenuNewPlaylist:
				LayoutInflater adbInflater = LayoutInflater.from(context);
				View playlistnameView = adbInflater.inflate(R.layout.alertdialog_addplaylist, null);
				final EditText textview = (EditText)playlistnameView.findViewById(R.id.edt_addplaylist);
				// The EditText is handed to the Add button's listener so that it can read the
				// entered name when the button is pressed.
				addPlaylistDialog = new AlertDialog.Builder(context)
				  .setTitle(context.getResources().getString(R.string.addoneplaylist))
				  .setView(playlistnameView)
				  .setPositiveButton(context.getResources().getString(R.string.add), new AddPlaylistDialogListener(this, textview))
				  .setNegativeButton(context.getResources().getString(R.string.cancle), new BackClickListener(this))
			      .show();
				break;
				
			case MenuSleepMode:
				DialogHelper.showSleepTimerDialog(context, playService);
				break;
				
			case MenuSetting:
				DialogHelper.openSettings(context);
				break;
					
			case MenuAbout:
				DialogHelper.showAboutDialog(context);
				break;
				
			case MenuExit:
				DialogHelper.showExitDialog(context, handler);
				break;
				
			case MeunFriends:
				DialogHelper.shareApp(context);
				break;
				
			case MeunAdvice:
				DialogHelper.showFeedbackDialog(context);
				break;
				
			case MeunHelp:
				DialogHelper.showHelpDialog(context);
				break;
				
			default:
				break;
			}
	}

}
