/*
 * Reads every audio row from the external MediaStore, groups the files by parent folder and shows
 * a dialog that lists each folder with a check box, all of them checked at the start. scanMedia
 * fills audioMetas, folderMap (folder path to its AudioMeta list) and checkStates (one
 * CheckBoxStateHolder per folder). MyCheckBoxAdapter reads checkStates directly to draw rows and
 * to report which folder paths are checked, and toggleSelectAll flips every folder at once. The
 * listeners and the handler are given this instance. Without mounted external storage, the
 * constructor shows a toast and ends the process.
 */
package com.jaltenix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltenix.player.MainView;
import com.jaltenix.player.R;
import com.jaltenix.player.entity.AudioMeta;
import com.jaltenix.player.entity.CheckBoxStateHolder;
import com.jaltenix.service.IScanAudioService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ScanMusic
{

    /**
     * Distinct folder paths in HashSet iteration order, so the order is not sorted.
     */
    private String[] folderPaths;

    /**
     * One AudioMeta per row of the external audio table.
     */
    private ArrayList audioMetas;

    /**
     * One entry per folder, built in the same order as folderPaths, so index i refers to
     * folderPaths[i].
     */
    ArrayList checkStates = new ArrayList();

    /**
     * Maps each folder path to the list of AudioMeta files found directly in it.
     */
    Map folderMap = new HashMap();

    ArrayList selectedList = new ArrayList();

    ProgressDialog progressDialog;

    Context context;

    private ListView listView;

    AlertDialog dialog;

    IScanAudioService scanService;

    SharedPreferences prefs;

    /**
     * Created during field initialisation, before the constructor body runs.
     */
    Handler handler = new ScanResultHandler(this);

    static final String PREFS_NAME = "ScanMusicFootView";

    public MyCheckBoxAdapter adapter;

    LinearLayout headContainer;

    LinearLayout footContainer;

    CheckBox selectAllBox;

    CheckBox footSelectBox;

    View contentView;

    View headView;

    View footView;

    TextView headText;

    public ScanMusic(Context context)
    {
        this.context = context;
        scanService = MainView.getScanService();
        prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // scanMedia runs only when external storage is mounted, so that the content query has data
        // to read.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            scanMedia();
        } else
        {
            Toast.makeText(this.context, "sdcard 不存在!", Toast.LENGTH_SHORT).show();

            // This ends the whole process, so nothing after it in the constructor runs.
            System.exit(0);
        }

        // The progress dialog is set up as a spinner that cannot be cancelled.
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("扫描SDcard中的音乐文件...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);

        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) this.context;
        adapter = new MyCheckBoxAdapter(this, this.context, checkStates);
        contentView = activity.getLayoutInflater().inflate(R.layout.item, null);
        headContainer = (LinearLayout) contentView.findViewById(R.id.item_head);
        footContainer = (LinearLayout) contentView.findViewById(R.id.item_bottom);
        listView = (ListView) contentView.findViewById(R.id.lv);

        headView = activity.getLayoutInflater().inflate(R.layout.headview, null);
        footView = activity.getLayoutInflater().inflate(R.layout.footview, null);
        // Clearing the containers first leaves each one holding only the view added here.
        headContainer.removeAllViews();
        headContainer.addView(headView);
        footContainer.removeAllViews();
        footContainer.addView(footView);

        headText = (TextView) headView.findViewById(R.id.hv);
        selectAllBox = (CheckBox) headView.findViewById(R.id.ck);
        // Starting checked matches the adapter's initial selectAll of true and the all-true states
        // built in scanMedia.
        selectAllBox.setChecked(true);
        // SelectAllListener and NoOpCheckedListener are given this instance.
        selectAllBox.setOnCheckedChangeListener(new SelectAllListener(this));

        footSelectBox = (CheckBox) footView.findViewById(R.id.scanmusic_foot_ck);
        footSelectBox.setOnCheckedChangeListener(new NoOpCheckedListener(this));

        listView.setAdapter(adapter);
        listView.requestFocusFromTouch();

        listView.setOnItemClickListener(new ScanItemClickListener(this));

        dialog = new AlertDialog.Builder(this.context).setTitle("扫描").setView(
                contentView).setPositiveButton("确定", new ScanConfirmListener(this)
               ).setNegativeButton("取消", new ScanCancelListener(this)).create();

        dialog.show();

    }

    /**
     * The folder is the text before the last slash; for example, "/sdcard/music/a.mp3" gives
     * "/sdcard/music". A path with no slash makes lastIndexOf return -1, and substring then
     * throws.
     */
    private HashSet groupByFolder(ArrayList audioMetasList)
    {
        HashSet resultSet = new HashSet();
        HashSet cacheSet = new HashSet();

        for (int i = 0; i < audioMetasList.size(); i++)
        {
            String filepath = ((AudioMeta) audioMetasList.get(i)).getData().substring(0,
                    ((AudioMeta) audioMetasList.get(i)).getData().lastIndexOf("/"));

            // 如果已经存在
            if (!cacheSet.add(filepath))
            {
                ((ArrayList) folderMap.get(filepath)).add((AudioMeta) audioMetasList.get(i));
            } else
            {
                // cacheSet.add returned true, so this is the folder's first file: the folder is
                // recorded and a new list starts with this file.
                resultSet.add(filepath);
                ArrayList subAudioMetaList = new ArrayList();
                subAudioMetaList.add((AudioMeta) audioMetasList.get(i));
                folderMap.put(filepath, subAudioMetaList);

            }
        }
        return resultSet;
    }

    private void scanMedia()
    {

        audioMetas = new ArrayList();

        // A null projection returns every column, and the loop below reads them by fixed index,
        // from 0 through 20.
        Cursor cursor = context
                .getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                        null, null, null);

        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
        }
        if (cursor != null)
        {
        // On an empty cursor, moveToFirst fails and isAfterLast is true, so the loop body never
        // runs.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
        {

            AudioMeta audioMeta = new AudioMeta();
            audioMeta.setId(cursor.getInt(0));
            audioMeta.setData(cursor.getString(1));
           
            File lrcFile=new File(cursor.getString(1));
            
            String LrcPath;
            // For a parent of "/sdcard/music" and a title "Song", this gives
            // "/sdcard//lyric/Song.lrc", which File reduces to "/sdcard/lyric/Song.lrc"; every
            // "music" in the parent is replaced.
            if(lrcFile.getPath().contains("/music")){
                 LrcPath=lrcFile.getParent().replace("music", "/lyric");
            }
            else{
                 LrcPath=lrcFile.getParent()+"/lyric";
            }
            
            LrcPath=LrcPath+"/"+cursor.getString(7)+".lrc";
            
            String picPath;
            if(lrcFile.getPath().contains("/music")){
                // For a parent of "/sdcard/music", the base becomes "/sdcard/pic/Song"; a .png
                // file is preferred, and .jpg is used only when no .png exists.
                picPath=lrcFile.getParent().replace("/music", "/pic")+"/"+cursor.getString(7);
            }
            else{
                picPath=lrcFile.getParent()+"/pic/"+cursor.getString(7);
            }
            if(new File(picPath+".png").exists()){
                audioMeta.setPicData(picPath+".png");
            }
            else if(new File(picPath+".jpg").exists()){
                audioMeta.setPicData(picPath+".jpg");
            }
            // The lyric and picture paths are set only if the file exists, so otherwise they stay
            // unset.
            if(new File(LrcPath).exists()){
                audioMeta.setLrcData(LrcPath);
            }
            audioMeta.setDisplayName(cursor.getString(2));
            audioMeta.setSize(cursor.getInt(3));
            audioMeta.setMimeType(cursor.getString(4));
            audioMeta.setDateAdded(cursor.getInt(5));
            audioMeta.setDateModified(cursor.getInt(6));
            audioMeta.setTitle(cursor.getString(7));
            audioMeta.setTitleKey(cursor.getString(8));
            audioMeta.setDuration(cursor.getInt(9));
            audioMeta.setArtistID(cursor.getInt(10));
            audioMeta.setComposer(cursor.getString(11));
            audioMeta.setAlbumID(cursor.getInt(12));
            audioMeta.setTrack(cursor.getInt(13));
            audioMeta.setYear(cursor.getInt(14));
            audioMeta.setIsRingtone(cursor.getInt(15));
            audioMeta.setIsMusic(cursor.getInt(16));
            audioMeta.setIsAlarm(cursor.getInt(17));
            audioMeta.setIsNotification(cursor.getInt(18));
            audioMeta.setIsPodcast(cursor.getInt(19));
            audioMeta.setBookMark(cursor.getInt(20));

            audioMetas.add(audioMeta);

        }

        cursor.close();
        }

        // Grouping also fills folderMap, so folderMap is ready once this returns.
        HashSet resultSet = groupByFolder(audioMetas);
        folderPaths = new String[resultSet.size()];
        resultSet.toArray(folderPaths);

        for (int i = 0; i < folderPaths.length; i++)
        {
            CheckBoxStateHolder checkBox = new CheckBoxStateHolder();
            checkBox.setPathdata(folderPaths[i]);
            // Every folder starts checked, matching the select-all box.
            checkBox.setCheckstatedata(true);
            checkStates.add(checkBox);
        }

    }

    // 全选与全不选之间切换
    static void toggleSelectAll(ScanMusic scanMusic)
    {
        // Reads the adapter's selectAll flag, not the state of each row.
        LogUtil.debug("run", "selectAll ---->" + scanMusic.adapter.isSelectAll());
        if (scanMusic.adapter.isSelectAll())
        {
            scanMusic.adapter.setSelectAll(false);
        } else
        {
            scanMusic.adapter.setSelectAll(true);
        }
        // Without this the list keeps showing the old check states, because getView reads
        // checkStates only when it redraws.
        scanMusic.adapter.notifyDataSetChanged();
    }

/**
 * Draws one row per folder from scanMusic.checkStates. getCount and getItem are overridden to read
 * that list rather than the adapter's own storage.
 */
public static class MyCheckBoxAdapter extends ArrayAdapter {
	final ScanMusic scanMusic;
	private LayoutInflater inflater = null;

	private Context context = null;

	/**
	 * Tracks the last value passed to setSelectAll, starting true to match the initial states.
	 */
	private boolean selectAll = true;
	public final boolean isSelectAll() {
		return selectAll;
	}

	/**
	 * Returns the paths of the checked folders in checkStates order, or an empty array when none
	 * are checked.
	 */
	public final String[] getCheckedPaths() {
		final List list = new ArrayList();

		for (int location = 0; location < scanMusic.checkStates.size(); location++) {
			LogUtil.debug("lzq", "datacheck="
					+ ((CheckBoxStateHolder) scanMusic.checkStates.get(location)).getCheckState());
			if (((CheckBoxStateHolder) scanMusic.checkStates.get(location))
					.getCheckState()) {
				LogUtil.debug("lzq", "data="
						+ ((CheckBoxStateHolder) scanMusic.checkStates.get(location)).getPath());
				list.add(((CheckBoxStateHolder) scanMusic.checkStates.get(location)).getPath());

			}
		}

		// Passing an empty String array makes toArray allocate a String[] of the right size.
		String[] result = (String[]) list.toArray(new String[] {});

		LogUtil.debug("lzq", "result=" + result.length);
		return result;
	}

	public MyCheckBoxAdapter(final ScanMusic scanMusic1, Context context,
			List objects) {
		// The row layout given to super is the same one getView inflates itself.
		super(context, R.layout.sellect_all, objects);
		scanMusic = scanMusic1;
		this.context = context;
		inflater = LayoutInflater.from(this.context);

	}

	@Override
	public int getCount() {
		return scanMusic.checkStates.size();
	}

	@Override
	public Object getItem(int position) {
		return scanMusic.checkStates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;

		// A recycled view is reused, and a new row is inflated only when none is given.
		if (convertView == null) {
			view = inflater.inflate(R.layout.sellect_all, null);

		}

		// The holder is not attached to the view, so the two lookups run on every call.
		final CheckBoxViewHolder holder = new CheckBoxViewHolder(this);
		// 初始化

		holder.titleView = (TextView) view
				.findViewById(R.id.TextView01_checklayout);
		holder.checkBox = (CheckBox) view
				.findViewById(R.id.CheckBox01_checklayout);

		holder.titleView.setText(((CheckBoxStateHolder) scanMusic.checkStates.get(position))
				.getPath());
		holder.checkBox.setChecked(((CheckBoxStateHolder) scanMusic.checkStates.get(position))
				.getCheckState());
		// A check box that is neither focusable nor clickable lets taps reach the list row's item
		// click listener; the box only mirrors the stored state.
		holder.checkBox.setFocusable(false);
		holder.checkBox.setClickable(false);

		return view;
	}
	/**
	 * Every folder's state is set to isCheck; the caller must then call notifyDataSetChanged for
	 * the rows to redraw.
	 */
	public void setSelectAll(boolean isCheck) {
		selectAll = isCheck;
		if (isCheck) {
			for (int i = 0; i < scanMusic.checkStates.size(); i++) {
				((CheckBoxStateHolder) scanMusic.checkStates.get(i))
						.setCheckstatedata(true);

			}
		} else {
			for (int i = 0; i < scanMusic.checkStates.size(); i++) {
				((CheckBoxStateHolder) scanMusic.checkStates.get(i))
						.setCheckstatedata(false);

			}
		}

	}
}
}
