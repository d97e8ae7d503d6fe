/*
 * Background job that loads the rows of a CateListView. It picks a data source by the view's list
 * type and fills the view's shared items list, plus folderMap for folders. It then messages
 * reloadHandler so the UI thread updates the adapter. Artist, album and genre lists come from
 * AudioDatabaseHelper, and folder lists come from MusicLibraryScanner.
 */
package com.jaltenix.player;

import com.jaltenix.util.MusicLibraryScanner;

import java.util.ArrayList;

import unnamed.AudioDatabaseHelper;

/**
 * 下一级列表装载
 */
public final class CateLoadTask implements Runnable {
	private final CateListView owner;

	public CateLoadTask(CateListView view) {
		owner = view;
	}

	@Override
	public final void run() {
		AudioDatabaseHelper dao = new AudioDatabaseHelper(owner.context);
		MusicLibraryScanner scanner = new MusicLibraryScanner(owner.context);
		// On the first load the list is empty and is filled directly; later loads clear it first,
		// so a reload over 5 old rows ends with only the freshly read rows. A null or empty
		// result, or an unmatched list type, leaves the list empty.
		if (owner.items.size() == 0) {
			if (owner.listType.equals("艺术家分类")) {
				@SuppressWarnings("unchecked")
				ArrayList temp = dao.getArtistCategories();
				if (temp != null && temp.size() > 0) {
					owner.items.addAll(temp);
				}

			} else if (owner.listType.equals("专辑分类")) {
				@SuppressWarnings("unchecked")
				ArrayList temp = dao.getAlbumCategories();
				if (temp != null && temp.size() > 0) {
					owner.items.addAll(temp);
				}
			} else if (owner.listType.equals("流派分类")) {
				@SuppressWarnings("unchecked")
				ArrayList temp = dao.getGenreCategories();
				if (temp != null && temp.size() > 0) {
					owner.items.addAll(temp);
				}
			} else if (owner.listType.equals("文件夹列表")) {
				@SuppressWarnings("unchecked")
				ArrayList temp = scanner.getCategories();
				if (temp != null && temp.size() > 0) {
					owner.items.addAll(temp);
				}
				owner.folderMap = scanner.getSongsByFolder();
			}
		} else {
			owner.items.clear();
			if (owner.listType.equals("艺术家分类")) {
				@SuppressWarnings("unchecked")
				ArrayList temp = dao.getArtistCategories();
				if (temp != null && temp.size() > 0) {
					owner.items.addAll(temp);
				}
			} else if (owner.listType.equals("专辑分类")) {
				@SuppressWarnings("unchecked")
				ArrayList temp = dao.getAlbumCategories();
				if (temp != null && temp.size() > 0) {
					owner.items.addAll(temp);
				}
			} else if (owner.listType.equals("流派分类")) {
				@SuppressWarnings("unchecked")
				ArrayList temp = dao.getGenreCategories();
				if (temp != null && temp.size() > 0) {
					owner.items.addAll(temp);
				}
			} else if (owner.listType.equals("文件夹列表")) {
				@SuppressWarnings("unchecked")
				ArrayList temp = scanner.getCategories();
				if (temp != null && temp.size() > 0) {
					owner.items.addAll(temp);
				}
				owner.folderMap = scanner.getSongsByFolder();
			}
		}
		// Message 1 is sent even when nothing was loaded, so the spinner still gets dismissed.
		owner.reloadHandler.sendEmptyMessage(1);
	}
}
