/*
 * Main menu items, each bound to a fixed int code returned by getValue; codes run 0 to 17 in
 * declaration order, so each equals the ordinal.
 */
package unnamed;

/**
 * 主菜单项
 */
public enum MenuItem {

	/**
	 * 从本地音乐列表添加
	 */
	MenuScan(0),

	/**
	 * 新建列表
	 */
	MenuNewPlaylist(1),


	/**
	 * 定时关机
	 */
	MenuSleepMode(2),

	/**
	 * 更多
	 */
	MenuMore(3),

	/**
	 * 设置
	 */
	MenuSetting(4),

	/**
	 * 关于
	 */
	MenuAbout(5),

	/**
	 * 退出
	 */
	MenuExit(6),

	/**
	 * 历史记录
	 */
	MenuHistorySearch(7),

	/**
	 * 删除列表
	 */
	MenuDelPlaylist(8),

	/**
	 * 设为铃声
	 */
	MenuSetRing(9),

	/**
	 * 添加至
	 */
	MenuAddTo(10),

	/**
	 * 搜索歌词
	 */
	MenuSearchLyric(11),

	/**
	 * 歌曲信息
	 */
	MenuMusicInfo(12),
	
	/**
	 * 帮助
	 */
	MeunHelp(13),
	
	/**
	 * 意见反馈
	 */
	MeunAdvice(14),
	
	/**
	 * 应用推荐
	 */
	MeunFriends(15),
	
	/**
	 * 错误信息
	 */
	MenuErrorInfo(16),

	/**
	 * 使用说明
	 */
	MenuGuide(17);

	private MenuItem(final int tempValue) {
		this.value = tempValue;
	}

	public final int getValue() {
		return value;
	}

	/**
	 * 菜单项所绑定的值
	 */
	private int value = -1;
}
