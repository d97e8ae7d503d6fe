package com.jaltenix.player;

import android.widget.AbsListView;

/**
 * 
 * 
 *	说明: 滚动监听，滚动到底部时加载下一页
 */
final class EndlessScrollListener implements android.widget.AbsListView.OnScrollListener {
	final OnlineSongListPage owner;

	EndlessScrollListener(OnlineSongListPage owner) {
		this.owner = owner;
	}

	

	/*
	 * 滚动状态改变
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 */
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}
	
	/*
	 * 滚动时处理事件
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Override
	public final void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// All three counts are zero for an empty or not-yet-laid-out list. No page is requested
		// then.
		boolean loadFinish = (firstVisibleItem == 0 && visibleItemCount == 0 && totalItemCount == 0);
		if(!loadFinish){
			// This fires when the last row is visible and the previous page has finished,
			// signalled by canLoadMore being true.
			if(firstVisibleItem + visibleItemCount == totalItemCount && owner.canLoadMore){
				if(owner.songListView.getFooterViewsCount() == 0)
					owner.songListView.addFooterView(owner.loadingFooter, null, true);//显示加载中的footer
				owner.pageIndex++;
				// Clearing canLoadMore blocks repeat requests while the page loads. nextPageRequested
				// makes LoadResultHandler skip its next refresh.
				owner.canLoadMore = false;
				owner.nextPageRequested = true;
				// For example, cateUrl "u" at pageIndex 2 requests "u&pi=2".
				new Thread(new OnlineListLoader(owner, owner.cateUrl + "&pi=" + owner.pageIndex)).start();//加载新的一页数据
			}
		}
	}

}
