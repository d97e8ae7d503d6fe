/*
 * Builds the music library from the media store. The constructor connects the media scanner, whose
 * listener rescans the sync directory. When external storage is mounted, the constructor also
 * reads every audio row into an AudioInfo. These are grouped by parent folder into songsByFolder,
 * and one CateInfo per folder, carrying its song count, forms categories with the sync folder
 * placed first. Callers read both through the getters.
 */
package com.jaltenix.util;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioMeta;
import com.jaltenix.player.entity.CateInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import unnamed.AppConstants;

/**
 * 音乐库扫描器.负责把音乐文件装换成categories,songsByFolder等数据结构
 * 如果不能读取sdcard,则toast警告
 * 把AudioMeta 转换成AudioInfo
 * groupByFolder(audioList)把audioList按所在文件夹分类
 *
 */
public final class MusicLibraryScanner  {
	/**
	 * Maps a folder path (file path up to the last slash) to an ArrayList of that folder's
	 * AudioInfo entries; groupByFolder fills it.
	 */
	Map songsByFolder;
	Context context;
	/** 目录 */
	ArrayList categories = null;
	/** 媒体连接服务 */
	MediaScannerConnection scannerConnection;

	/**
	 * connect() returns before the connection is made, so the query below reads the store as it
	 * stands and does not wait for the directory scan.
	 */
	public MusicLibraryScanner(Context context){
		songsByFolder = new HashMap();
		this.context = context;
		scannerConnection =new MediaScannerConnection(context,new MediaScanListener(this));//扫描数据库
		scannerConnection.connect();
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			categories = loadCategories();
		} else {
			Toast.makeText(this.context, "sdcard 不存在!", Toast.LENGTH_SHORT).show();
		}
		if(categories !=null){
			
		}
	}


	/**
	 * Returns the distinct folder paths and, as a side effect, fills songsByFolder, keeping the
	 * list order within each folder. For example, /sdcard/music/a.mp3 and /sdcard/music/b.mp3 give
	 * the folder /sdcard/music holding both songs.
	 */
	private HashSet groupByFolder(ArrayList audioList) {  
		// 按音乐文件目录分组所有音乐
		HashSet folders = new HashSet();  
		HashSet seenFolderName = new HashSet();  
		for (int i = 0; i < audioList.size(); i++) {  
			String filePath = ((AudioInfo) audioList.get(i)).getData();  
			// The folder keeps no trailing slash; a path with no slash makes lastIndexOf return -1
			// and substring throw.
			String folderName = filePath  
			.substring(0, filePath.lastIndexOf("/"));  
			if (seenFolderName.add(folderName)) {  
				// first time a song from this folder is seen: add the folder name to the folder list  
				folders.add(folderName);  
				ArrayList songsInFolder = new ArrayList();  
				songsInFolder.add(audioList.get(i));  
				songsByFolder.put(folderName, songsInFolder);  
			} else {  
				// already seen a song from this folder: add the track to the song array  
				ArrayList songsInFolder = (ArrayList) songsByFolder.get(folderName);  
				songsInFolder.add(audioList.get(i));  
			}  
		}  
		return folders;  
	}  

	
/**递归方式扫描sdcard*/
	void scanDirectory(File directory) {
		// Non-directories are ignored. Each file is handed over as audio/mpeg whatever its real
		// type, and the connection must already be connected, which is why only
		// onMediaScannerConnected calls this.
		if (directory.isDirectory()) {
			File[] files = directory.listFiles();
			// listFiles returns null when the directory cannot be read.
			if (files == null) {
				return;
			} else {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {// 如果是一个路径就继续找
						scanDirectory(files[i]);
					} else {// 如果是文件就扫描添加到数据库
						scannerConnection.scanFile(files[i].getAbsolutePath()
								, "audio/mpeg");//扫描文件接口
					}
				}
				return;
			}
		}
	}



	/**
	 * 把audioMeta转义成AudioInfo
	 */
	private ArrayList loadCategories(){
		// Reads every external audio row by fixed column position (0 id, 1 path, 7 title and so
		// on) because the projection is null. It then looks up lyric and picture files beside each
		// song and re-queries the row by path for duration, artist and album.
		String[] songList;
		ArrayList audioList = new ArrayList();
		//查询媒体数据库
		Cursor cur = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,  
				null);  
		// iterate over results if valid 
		if (cur != null && cur.getCount() > 0) {  
			cur.moveToFirst();  
		}  
		cur.moveToFirst();  
		while (!cur.isAfterLast()) {  
			AudioMeta audioMeta = new AudioMeta();  
			audioMeta.setId(cur.getInt(0));  
			audioMeta.setData(cur.getString(1));
			
			
			/*加载lyric和pic数据,把music目录替换成lyric目录或pic目录*/
		    File myFile=new File(cur.getString(1)); 
			String lyric = null;
			String pic = null;
			// Example: for /sdcard/music/pop/x.mp3 titled X, replace turns the parent into
			// /sdcard//lyric/pop, giving /sdcard//lyric/pop/X.lrc. A file outside any music folder
			// uses <parent>/lyric/X.lrc instead.
			if(myFile.getPath().contains("/music")){
				lyric = myFile.getParent().replace("music", "/lyric");
			}else{
				lyric = myFile.getParent()+"/lyric";
			}	
			lyric += ("/"+cur.getString(7)+".lrc");//中间那个参数getString(7)默认为title
			if(myFile.getPath().contains("/music")){
				// The picture folder swaps /music for /pic the same way, e.g. /sdcard/pic/pop/X.
				// .png wins over .jpg, and picData stays unset when neither exists.
				pic = myFile.getParent().replace("/music", "/pic");
			}else{
				pic = myFile.getParent()+"/pic";
			}	
			//判断图片格式是.png还是.jpg  
			pic += ("/"+cur.getString(7));
			File mPic = new File(pic+".png");
			if(mPic.exists()){
				pic += ".png";
				audioMeta.setPicData(pic);
			}else if(new File(pic+".jpg").exists()){
				pic += ".jpg";
				audioMeta.setPicData(pic);
			}
			// lrcData is set only when the lyric file exists.
			if(new File(lyric).exists()){
				audioMeta.setLrcData(lyric); 
			}	
			audioMeta.setDisplayName(cur.getString(2));  
			audioMeta.setSize(cur.getInt(3));  
			audioMeta.setMimeType(cur.getString(4));  
			audioMeta.setDateAdded(cur.getInt(5));  
			audioMeta.setDateModified(cur.getInt(6));  
			audioMeta.setTitle(cur.getString(7));  
			audioMeta.setTitleKey(cur.getString(8));
			audioMeta.setDuration(cur.getInt(9)); 
			audioMeta.setArtistID(cur.getInt(10)); 
			audioMeta.setComposer(cur.getString(11)); 
			audioMeta.setAlbumID(cur.getInt(12)); 
			audioMeta.setTrack(cur.getInt(13));
			audioMeta.setYear(cur.getInt(14));
			audioMeta.setIsRingtone(cur.getInt(15));
			audioMeta.setIsMusic(cur.getInt(16));
			audioMeta.setIsAlarm(cur.getInt(17));
			audioMeta.setIsNotification(cur.getInt(18));
			audioMeta.setIsPodcast(cur.getInt(19));
			audioMeta.setBookMark(cur.getInt(20));

			// These defaults are kept when the second query finds no row, or when the store
			// reports a null value or <unknown>.
			int  durationTime = 0;
			String album = "未知专辑";
			String singer = "未知艺术家";
			// The second lookup reads duration, artist and album by column name rather than by
			// position.
			Uri  contentUri=  MediaStore.Audio.Media.getContentUriForPath(audioMeta.getData());
			Cursor c = context.getContentResolver().query(contentUri,null,
					MediaStore.Audio.Media.DATA+"=?", new String[] { audioMeta.getData() }, null);
			if (c.moveToFirst()&&c.getCount()>0){  
				if(c.getString(c.getColumnIndex("duration"))!=null){
					String str = c.getString(c.getColumnIndex("duration"));
					durationTime = Integer.parseInt(str);
				}	
				if(c.getString(c.getColumnIndex("artist"))!=null&&(!c.getString(c.getColumnIndex("artist")).equals("<unknown>"))){
					singer = c.getString(c.getColumnIndex("artist"));
				}
				if(c.getString(c.getColumnIndex("album"))!=null&&(!c.getString(c.getColumnIndex("album")).equals("<unknown>"))){
					album = c.getString(c.getColumnIndex("album"));
				}

			}  
			c.close();
			// Only part of AudioMeta is copied: mime type, title key, composer, track and the
			// ringtone/music/alarm flags are dropped. Duration comes from the second query, not
			// from column 9.
			AudioInfo audioInfo = new AudioInfo();  
			audioInfo.setId(audioMeta.getId());  
			audioInfo.setData(audioMeta.getData()); 
			audioInfo.setPicData(audioMeta.getPicData());
			audioInfo.setLrcData(audioMeta.getLrcData());
			audioInfo.setDisplayName(audioMeta.getDisplayName());  
			audioInfo.setSize(audioMeta.getSize());  
			audioInfo.setDateAdded(audioMeta.getDateAdded());  
			audioInfo.setDateModified(audioMeta.getDateModified());  
			audioInfo.setTitle(audioMeta.getTitle());  
			audioInfo.setDuration(durationTime);
			audioInfo.setArtistID(audioMeta.getArtistID());    
			audioInfo.setAlbumID(audioMeta.getAlbumID()); 
			audioInfo.setYear(audioMeta.getYear());
			audioInfo.setBookMark(audioMeta.getBookMark());
			audioInfo.setArtist(singer);   
			audioInfo.setAlbum(album);
			audioList.add(audioInfo);  
			cur.moveToNext(); 
		}  
		cur.close();  



		// HashSet iteration order is unspecified, so category ids 1..n follow an arbitrary folder
		// order.
		HashSet folders = groupByFolder(audioList);// 按音乐文件所在的目录进行分组  
		songList = new String[folders.size()];  
		folders.toArray(songList);
		//遍历文件夹的数据
		ArrayList categoryNames=new ArrayList();
		for (int i = 0; i < songList.length; i++) {  
			CateInfo cateInfo = new CateInfo();  
			cateInfo.setId(i+1);  
			String folderName = songList[i];  
			cateInfo.setName(folderName);  
			if ((songsByFolder.get(folderName) != null)  
					&& (((ArrayList) songsByFolder.get(folderName)).size() > 0)) {  
				cateInfo.setCount(((ArrayList) songsByFolder.get(folderName)).size());  
			}  
			// Everything before the last slash is compared: a value such as /sdcard/lib/ yields
			// /sdcard/lib, while /sdcard/lib would yield /sdcard.
			int index = AppConstants.syncLibraryDir.lastIndexOf("/");//同步目录放到第一个位置
			String syncDir = AppConstants.syncLibraryDir.substring(0,index);
			if(cateInfo.getName().equals(syncDir)){ 
				categoryNames.add(0,cateInfo);  
			}else{
				categoryNames.add(cateInfo);  
			}
		}

		return categoryNames;
	}	

	/**
	 * Null when external storage was not mounted at construction.
	 */
	public final ArrayList getCategories() {
		return categories;
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public final Map getSongsByFolder() {
		return songsByFolder;
	}
	
}
