/*
 * Handler for the audio list page. Codes 2 and 3 refresh the list, redraw the root view, show a
 * success toast and close the delete or add progress dialog. Code 4 closes the delete dialog with
 * a different message. Any other code builds the list adapter on first use and otherwise notifies
 * it of changed data.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltenix.player.adapter.AudioListViewAdapter;

final class PlaylistAdapterHandler extends Handler
{

	PlaylistAdapterHandler(AudioListPage audioListPage)
	{
		this.owner=audioListPage;
	}
	final AudioListPage owner;

	@Override
	public final void handleMessage(Message msg)
	{// 显示数据
		if (msg.what == 2)
		{
			// 更新队列状态
			owner.refreshAudioList();
			owner.rootView.invalidate();
			Toast.makeText(owner.context, owner.context.getResources().getString(R.string.delsongsuccess), Toast.LENGTH_SHORT).show();
			owner.delProgressDialog.dismiss();

		} else if (msg.what == 4)
		{
			owner.delProgressDialog.dismiss();
			Toast.makeText(owner.context, owner.context.getResources().getString(R.string.delsongforselect), Toast.LENGTH_SHORT).show();
			// Returns without refreshing the list.
			return;

		} else if (msg.what == 3)
		{
			// 更新队列状态
			owner.refreshAudioList();
			owner.rootView.invalidate();
			Toast.makeText(owner.context, owner.context.getResources().getString(R.string.addsongsuccess), Toast.LENGTH_SHORT).show();
			owner.addProgressDialog.dismiss();

		} else
		{
			if (owner.adapter == null)
			{

				// The adapter is built lazily on the first data message, from the page's audioList
				// and type.
				owner.adapter = new AudioListViewAdapter(owner.context, owner.audioList, owner.type);
				// Item events go to PlaylistItemActionListener, which reaches the page through
				// this handler's owner.
				owner.adapter.setOnDataStatusChange(new PlaylistItemActionListener(this));
				LayoutInflater inflater = LayoutInflater.from(owner.context);
				View headView = inflater.inflate(R.layout.headviewplaymode, null);
				TextView titleTxt = (TextView) headView.findViewById(R.id.txt_headviewplaymode_title);
				titleTxt.setText(owner.context.getResources().getString(R.string.playrandom));
				ImageView playMode = (ImageView) headView.findViewById(R.id.img_headviewplaymode_icon);
				playMode.setImageResource(R.drawable.play_random);
				// The header is added before setAdapter, which older ListView versions require. It
				// takes list row 0, which is why PlaylistItemActionListener stores position + 1.
				owner.normalListView.addHeaderView(headView);
				owner.normalListView.setAdapter(owner.adapter);

			} else
			{
				// Later data messages reuse the existing adapter.
				owner.adapter.notifyDataSetChanged();
			}
		}

	}
}
