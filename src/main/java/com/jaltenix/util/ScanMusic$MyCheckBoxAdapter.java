package com.jaltenix.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaltenix.player.R;
import com.jaltenix.player.entity.CheckBoxStateHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Row count and items come from scanMusic.checkStates directly, so edits to that list show after
 * notifyDataSetChanged.
 */
public class ScanMusic$MyCheckBoxAdapter extends ArrayAdapter {
	final ScanMusic scanMusic;
	private LayoutInflater inflater = null;

	private Context context = null;

	private boolean selectAll = true;
	public final boolean isSelectAll() {
		return selectAll;
	}

	/**
	 * Paths of checked folders, in list order. Returns an empty array when none are checked.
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

		String[] result = (String[]) list.toArray(new String[] {});

		LogUtil.debug("lzq", "result=" + result.length);
		return result;
	}

	public ScanMusic$MyCheckBoxAdapter(final ScanMusic scanMusic1, Context context,
			List objects) {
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

		if (convertView == null) {
			view = inflater.inflate(R.layout.sellect_all, null);

		}

		// A fresh holder is made on every call, and a recycled view is fully rebound each time.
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
		// A focusable or clickable checkbox inside a ListView row stops the row's item click from
		// firing. With both off, taps go to ScanItemClickListener.
		holder.checkBox.setFocusable(false);
		holder.checkBox.setClickable(false);

		return view;
	}
	/**
	 * Sets the flag and every folder's state. Callers must call notifyDataSetChanged to redraw.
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
};
