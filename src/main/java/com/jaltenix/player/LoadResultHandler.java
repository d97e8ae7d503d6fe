package com.jaltenix.player;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.util.LogUtil;

import java.util.ArrayList;

/**
 * 
 *	说明: 加载结果处理
 */
final class LoadResultHandler extends Handler {
	final OnlineSongListPage owner;

	LoadResultHandler(OnlineSongListPage owner) {
		this.owner = owner;
	}


	//加载结果处理，更新列表并发送消息给父Handler，分类类型为2时还会播放全部歌曲
	@Override
	public final void handleMessage(final Message msg) {
		// msg.obj must be an ArrayList of AudioInfo or null. Null ends paging: canLoadMore stays
		// false, so the scroll listener requests no more pages.
		ArrayList<AudioInfo> audios = (ArrayList<AudioInfo>)msg.obj;
		if(owner.songListView.getFooterViewsCount() > 0 && !owner.canLoadMore)
			owner.songListView.removeFooterView(owner.loadingFooter);
		if(audios == null)
		{
			owner.canLoadMore = false;
		}else{
			owner.songList.addAll(audios);
			if(owner.songListView.getFooterViewsCount() > 0 && !owner.canLoadMore)
				owner.songListView.removeFooterView(owner.loadingFooter);
			owner.canLoadMore = true;
		}

		// The scroll listener sets nextPageRequested when it starts a next-page load. The result handled
		// after that only clears the flag and skips the adapter refresh and parent message.
		if(owner.nextPageRequested){
			owner.nextPageRequested = false;
		}else{
			owner.songAdapter.notifyDataSetChanged();
			// Category type 2 starts play-all once. isBatchAdding stops later pages from starting
			// another PlayAllThread.
			if(!owner.isBatchAdding && owner.cateType == 2){
				owner.isBatchAdding = true;
				owner.checkedCount = owner.songList.size();
				owner.addProgressDialog.show();
				new PlayAllThread(this).start();
			}

			Intent intent = new Intent();
			intent.putExtra("ViewerId", 1);
			intent.putExtra("viewIdentityId", owner.title);
			Message msg1 = owner.parentHandler.obtainMessage();
			msg1.obj = intent;
			LogUtil.debug("run",this.getClass().getName()+"--datas.size="+owner.songList.size());
			// The parent gets what 1 when songs exist, 3 when the list is empty.
			if(owner.songList.size() > 0){
				msg1.what =  1;
			}else{
				msg1.what =  3;
			}
			owner.parentHandler.sendMessage(msg1);
		}
	}
}
