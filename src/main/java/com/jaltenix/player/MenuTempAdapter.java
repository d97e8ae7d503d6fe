/*
 * Builds and shows a two-level popup menu for the player. The constructor creates both popups
 * once. The main popup holds a vertical layout with a two-column top grid above a four-column icon
 * grid. The second popup holds a single four-column icon grid. Both sit inside ViewFlippers that
 * share the same in and out animations and have their own key listeners. showMenu refills the main
 * grids for a view id, stores the anchor view and toggles the main popup, while showSubMenu
 * refills the second grid and toggles the second popup just above the main one. Item clicks go to
 * per-menu listener objects, and options reported through onOptionSelected are passed on to the
 * listener set with setOblistener.
 */
package com.jaltenix.player;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grids, flippers and popups are built once and reused. Later calls only swap adapters and click
 * listeners, so fields such as guideId and anchorView keep their values between menu openings.
 */
public class MenuTempAdapter implements OnMenuOptionListener {
	private Context context;
	Handler handler;

	/**
	 * Read only by showMenu case 0. A value of 0 gives the seven-entry bottom grid; any other
	 * value gives the eight-entry grid with a different click listener.
	 */
	int guideId = 0;
	/**
	 * Set only by showMenu. showSubMenu reads its height, so showMenu must run before the sub menu
	 * is first shown.
	 */
	View anchorView;

	private ViewFlipper flipperSecond;
	ViewFlipper flipperMain;

	LinearLayout layoutOneColumn;
	private LinearLayout layoutTwoColumn;

	GridView gridTop;
	private GridView gridBottom;

	GridView gridOneColumn;

	/**
	 * May be null, in which case onOptionSelected drops the option.
	 */
	private OnMenuOptionListener listener;

	PopupWindow popupMain;
	PopupWindow popupSecond;

	public MenuTempAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;

		flipperMain = new ViewFlipper(this.context);
		flipperMain.setInAnimation(AnimationUtils.loadAnimation(this.context,
				R.anim.menu_in));
		flipperMain.setOutAnimation(AnimationUtils.loadAnimation(this.context,
				R.anim.menu_out));

		layoutTwoColumn = new LinearLayout(this.context);
		layoutTwoColumn.setOrientation(LinearLayout.VERTICAL);

		gridTop = new GridView(this.context);
		LinearLayout.LayoutParams gridTopLayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		gridTop.setLayoutParams(gridTopLayout);
		gridTop.setNumColumns(1);
		gridTop.setNumColumns(2);
		gridTop.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridTop.setVerticalSpacing(1);
		gridTop.setHorizontalSpacing(1);
		gridTop.setGravity(Gravity.CENTER);

		gridBottom = new GridView(this.context);
		LinearLayout.LayoutParams gridBottomLayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		gridBottom.setLayoutParams(gridBottomLayout);
		// An empty BitmapDrawable used as the selector hides the default pressed and selected
		// highlight on the icon cells.
		gridBottom.setSelector(new BitmapDrawable());
		gridBottom.setNumColumns(4);
		gridBottom.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridBottom.setVerticalSpacing(10);
		gridBottom.setHorizontalSpacing(10);
		gridBottom.setPadding(10, 10, 10, 10);
		gridBottom.setGravity(Gravity.CENTER);
		gridBottom.setBackgroundDrawable(this.context.getResources()
				.getDrawable(R.drawable.menulayout_2column_bg));

		layoutTwoColumn.addView(gridTop);
		layoutTwoColumn.addView(gridBottom);

		flipperMain.addView(layoutTwoColumn);

		// 60 * 1000 ms is one minute between automatic flips. It only takes effect if flipping is
		// started, and each flipper holds a single child here.
		flipperMain.setFlipInterval(60 * 1000);

		// Focusable in touch mode so the flipper can take focus and receive key events for its key
		// listener while the popup is shown.
		flipperMain.setFocusableInTouchMode(true);
		flipperMain.setOnKeyListener(new MenuKeyListener(this));

		// The true argument makes the popup focusable, so key events go to the flipper inside it
		// rather than to the window behind.
		popupMain = new PopupWindow(flipperMain,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// An empty background drawable is set because on older platforms a PopupWindow only closes
		// on outside touches and the back key when it has a background.
		popupMain.setBackgroundDrawable(new BitmapDrawable());
		popupMain.setFocusable(true);
		popupMain.update();

		flipperSecond = new ViewFlipper(this.context);
		flipperSecond.setInAnimation(AnimationUtils.loadAnimation(this.context,
				R.anim.menu_in));
		flipperSecond.setOutAnimation(AnimationUtils.loadAnimation(
				this.context, R.anim.menu_out));

		layoutOneColumn = new LinearLayout(this.context);
		layoutOneColumn.setOrientation(LinearLayout.VERTICAL);

		gridOneColumn = new GridView(this.context);
		LinearLayout.LayoutParams gridSecondLayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		gridOneColumn.setLayoutParams(gridSecondLayout);
		gridOneColumn.setSelector(new BitmapDrawable());
		gridOneColumn.setNumColumns(4);
		gridOneColumn.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridOneColumn.setVerticalSpacing(10);
		gridOneColumn.setHorizontalSpacing(10);
		gridOneColumn.setPadding(10, 10, 10, 10);
		gridOneColumn.setGravity(Gravity.CENTER);

		layoutOneColumn.addView(gridOneColumn);

		// Here the background goes on the layout that wraps the grid, whereas in the main popup it
		// is set on the bottom grid itself.
		layoutOneColumn.setBackgroundDrawable(this.context.getResources()
				.getDrawable(R.drawable.menulayout_1column_bg));

		flipperSecond.addView(layoutOneColumn);

		flipperSecond.setFlipInterval(60 * 1000);

		flipperSecond.setFocusableInTouchMode(true);
		flipperSecond.setOnKeyListener(new MenuTempKeyListener(this));

		popupSecond = new PopupWindow(flipperSecond,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupSecond.setBackgroundDrawable(new BitmapDrawable());
		popupSecond.setFocusable(true);
		popupSecond.update();

		// Only the second popup gets a dismiss listener.
		popupSecond.setOnDismissListener(new MenuTempDismissListener(this));
	}

	/**
	 * One row per entry in items, taken in order. pic must have at least items.length entries;
	 * extra icons are ignored. The map keys must match the from-array passed to SimpleAdapter.
	 */
	private SimpleAdapter buildAdapter(String[] items, int[] pic) {
		List<Map<String, Object>> listContent = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < items.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", pic[i]);
			map.put("itemText", items[i]);
			listContent.add(map);
		}

		// Each row binds itemImage to R.id.item_image and itemText to R.id.item_text in item_menu.
		// SimpleAdapter treats an int value on an ImageView as an image resource id.
		SimpleAdapter adapter = new SimpleAdapter(context, listContent,
				R.layout.item_menu, new String[] { "itemImage", "itemText" },
				new int[] { R.id.item_image, R.id.item_text });

		return adapter;
	}

	// Fills and toggles the second-level (one column) menu above the main menu
	static void showSubMenu(MenuTempAdapter adapter, int menuId, View view) {
		// Cases 10 and 11 load the same three entries and differ only in the click listener. Any
		// other menuId keeps whatever adapter and listener the grid already had, and the popup is
		// still toggled.
		switch (menuId) {
		case 10:
			adapter.gridOneColumn.setAdapter(adapter.buildAdapter(new String[] {
					"帮助", "反馈信息", "分享到朋友圈" }, new int[] { R.drawable.meun_help,
					R.drawable.meun_advice, R.drawable.meun_friends }));
			adapter.gridOneColumn
					.setOnItemClickListener(new MenuTempDismissFirstListener(adapter));
			break;

		case 11:
			adapter.gridOneColumn.setAdapter(adapter.buildAdapter(new String[] {
					"帮助", "反馈信息", "分享到朋友圈" }, new int[] { R.drawable.meun_help,
					R.drawable.meun_advice, R.drawable.meun_friends }));
			adapter.gridOneColumn
					.setOnItemClickListener(new MenuTempPopupClickListener(
							adapter));
			break;

		default:
			break;
		}

		// A call while the popup is shown closes it; the grid has already been refilled by then.
		if (adapter.popupSecond != null && adapter.popupSecond.isShowing()) {
			adapter.popupSecond.dismiss();
		} else {
			// INVISIBLE, not GONE, keeps the top grid's space in the main layout.
			adapter.gridTop.setVisibility(View.INVISIBLE);
			// y is measured up from the screen bottom. With flipperMain 300 px high, gridTop 60
			// and anchorView 50, the popup's bottom sits at 300 - 60 + 50 = 290 px, right above
			// the main popup's bottom grid where the hidden top grid was.
			adapter.popupSecond.showAtLocation(view, Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0,
					adapter.flipperMain.getHeight()
							- adapter.gridTop.getHeight()
							+ adapter.anchorView.getHeight());
		}
	}

	@Override
	public final void onOptionSelected(int option) {
		if (listener != null)
			listener.onOptionSelected(option);
	}

	/**
	 * viewId picks one of six layouts, 0 to 5. Any other id leaves both grids as they were and
	 * only toggles the popup. The top grid always gets two labels and the bottom grid between six
	 * and ten icon entries, each with its own click listener.
	 */
	public final void showMenu(int viewId, View anchorView) {
		this.anchorView = anchorView;
		switch (viewId) {
		case 0:
			gridTop.setAdapter(new TextOptionAdapter(this, context,
					new String[] { "我的歌曲库", "在线音乐" }, 0));
			gridTop.setOnItemClickListener(new MenuTempSendMessageListener(
					this));

			// A nonzero guideId inserts one entry at position 6, which pushes the last entry to
			// position 7. The listener that maps positions to actions changes with it.
			if (guideId == 0) {
				gridBottom.setAdapter(buildAdapter(new String[] { "扫描歌曲", "创建列表",
						"睡眠模式", "更多", "设置", "关于", "退出" }, new int[] {
						R.drawable.menu_scan, R.drawable.menu_new_playlist,
						R.drawable.menu_sleep_mode, R.drawable.menu_more,
						R.drawable.menu_setting, R.drawable.menu_about,
						R.drawable.menu_exit }));
				gridBottom.setOnItemClickListener(new MenuTempSelectListener(
						this));
			} else {
				gridBottom.setAdapter(buildAdapter(new String[] { "扫描歌曲", "创建列表",
						"睡眠模式", "更多", "设置", "关于", "快速向导", "退出" }, new int[] {
						R.drawable.menu_scan, R.drawable.menu_new_playlist,
						R.drawable.menu_sleep_mode, R.drawable.menu_more,
						R.drawable.menu_setting, R.drawable.menu_about,
						R.drawable.meun_help, R.drawable.menu_exit }));
				gridBottom.setOnItemClickListener(new MenuTempSelectWideListener(
						this));
			}
			break;

		case 1:
			gridTop.setAdapter(new TextOptionAdapter(this, context,
					new String[] { "我的歌曲库", "音乐搜索" }, 1));
			gridTop.setOnItemClickListener(new MenuTempViewIdListener(this));

			gridBottom.setAdapter(buildAdapter(new String[] { "扫描歌曲", "睡眠模式",
					"设置", "更多", "关于", "快速向导", "退出" }, new int[] {
					R.drawable.menu_scan, R.drawable.menu_sleep_mode,
					R.drawable.menu_setting, R.drawable.menu_more,
					R.drawable.menu_about, R.drawable.meun_help,
					R.drawable.menu_exit }));
			gridBottom.setOnItemClickListener(new MenuTempOptionListener(this));
			break;

		case 2:
			gridTop.setAdapter(new TextOptionAdapter(this, context,
					new String[] { "悠友音乐", "音乐搜索" }, 2));
			gridTop.setOnItemClickListener(new MenuTempIntentListener(this));

			gridBottom
					.setAdapter(buildAdapter(new String[] { "睡眠模式", "设置",
							"关于", "更多", "快速向导", "退出" }, new int[] {
							R.drawable.menu_sleep_mode, R.drawable.menu_setting,
							R.drawable.menu_about, R.drawable.menu_more,
							R.drawable.meun_help, R.drawable.menu_exit }));
			gridBottom
					.setOnItemClickListener(new MenuItemClickListener2(this));
			break;

		case 3:
			gridTop.setAdapter(new TextOptionAdapter(this, context,
					new String[] { "正在播放", "播放界面" }, 0));
			gridTop.setOnItemClickListener(new MenuViewIdItemClickListener(
					this));

			gridBottom.setAdapter(buildAdapter(new String[] { "清空列表",
					"睡眠模式", "设置", "更多", "关于", "退出" }, new int[] {
					R.drawable.menu_del_playlist, R.drawable.menu_sleep_mode,
					R.drawable.menu_setting, R.drawable.menu_more,
					R.drawable.menu_about, R.drawable.menu_exit }));
			gridBottom.setOnItemClickListener(new MenuAltItemClickListener(this));
			break;

		case 4:
			gridTop.setAdapter(new TextOptionAdapter(this, context,
					new String[] { "正在播放", "歌词显示" }, 1));
			gridTop.setOnItemClickListener(new MenuViewSnapItemClickListener(
					this));

			gridBottom.setAdapter(buildAdapter(new String[] { "添加到", "睡眠模式",
					"设置", "更多", "关于", "歌曲报错", "退出" }, new int[] {
					R.drawable.menu_add_to, R.drawable.menu_sleep_mode,
					R.drawable.menu_setting, R.drawable.menu_more,
					R.drawable.menu_about, R.drawable.menu_errorinfo,
					R.drawable.menu_exit }));
			gridBottom
					.setOnItemClickListener(new MenuTempDismissClickListener(
							this));
			break;

		case 5:
			gridTop.setAdapter(new TextOptionAdapter(this, context,
					new String[] { "播放界面", "歌词显示" }, 2));
			gridTop.setOnItemClickListener(new MenuTempMessageClickListener(
					this));

			// Ten entries, the longest bottom list here. With four columns they fill three rows: 4
			// + 4 + 2.
			gridBottom.setAdapter(buildAdapter(new String[] { "歌曲信息", "睡眠模式",
					"设置", "更多", "关于", "歌曲报错", "快速向导", "设为铃声",
					"搜索歌词", "退出" }, new int[] {
					R.drawable.menu_music_info, R.drawable.menu_sleep_mode,
					R.drawable.menu_setting, R.drawable.menu_more,
					R.drawable.menu_about, R.drawable.menu_errorinfo,
					R.drawable.meun_help, R.drawable.menu_set_ring,
					R.drawable.menu_search_lyric, R.drawable.menu_exit }));
			gridBottom.setOnItemClickListener(new MenuTempWideClickListener(
					this));
			break;
		}

		// Calling showMenu while the main popup is shown closes it instead; the grids above are
		// refilled either way.
		if (popupMain != null && popupMain.isShowing()) {
			popupMain.dismiss();
		} else {
			// Only the GONE state is undone here. An INVISIBLE top grid, as showSubMenu leaves it,
			// is not changed.
			if (gridTop.getVisibility() == View.GONE) {
				gridTop.setVisibility(View.VISIBLE);
			}
			// The y offset equals the anchor's height, so the popup's bottom edge sits that many
			// pixels above the screen bottom.
			popupMain.showAtLocation(anchorView, Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, anchorView.getHeight());
			popupMain.setFocusable(true);
		}

	}

	/**
	 * Takes effect on the next showMenu(0, ...) call; other view ids ignore it.
	 */
	public void setGuidId(int guidId) {
		this.guideId = guidId;
	}

	/**
	 * Replaces any earlier listener, and null turns forwarding off.
	 */
	public void setOblistener(OnMenuOptionListener listener) {
		this.listener = listener;
	}
}
