/*
 * View kinds bound to fixed int codes 0 to 6, returned by getValue; the -1 field default is always
 * overwritten by the constructor.
 */
package unnamed;

public enum ViewType
{
	/**
	 * 在线音乐首页二级页面
	 */
	OnlineViewSencond(0),
	
	/**
	 * 歌曲列表页
	 */
	OnlineViewSongList(1),
	
	/**
	 * 分类列表
	 * */
	CateListView(2),
	
	/**
	 * 本地音频列表页
	 */
	AudioListView(3),
	
	/**
	 * 在线搜索列表页
	 */
	OnlineSearchList(4),
	
	/**
	 * 编辑音频列表
	 */
	EditAudioView(5),
	
	/**
	 * 下载列表页
	 */
	DownloadView(6);
		
	private ViewType(int tempValue)
	{
		this.value = tempValue;
	}
	
	public final int getValue()
	{
		return value;
	}
	private int value = -1;
}
