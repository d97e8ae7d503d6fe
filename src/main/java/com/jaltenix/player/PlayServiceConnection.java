/*
 * Binds MainView to the play service. On connect it stores the remote interface in the static
 * MainView.playService and restores the last saved playlist and track from the mainViewState
 * preferences. It then plays any file passed in through remotePath and finally posts the current
 * audio state to MainView. On disconnect the static field is cleared, so other code reads null
 * until the next connection. The literal remotepath marks that no file is pending, and it is
 * written back after a file is handed to the service.
 */
package com.jaltenix.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.service.IPlayService;
import com.jaltenix.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class PlayServiceConnection implements ServiceConnection {
	final MainView view;

	PlayServiceConnection(MainView paramMainView) {
		this.view = paramMainView;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		LogUtil.debug("lzq", "music service connecting");
		// The proxy is stored in the static field before the remote calls below, so other
		// listeners see it at once. asInterface yields null for a null binder, and then all the
		// work below is skipped.
		MainView.playService = IPlayService.Stub.asInterface(binder);
		IPlayService service = MainView.playService;
		try {
			if (service != null) {
				LogUtil.debug("tag", "mid---" + MainView.playService.getDeviceIdHash());
				SharedPreferences localSharedPreferences = this.view.getSharedPreferences("mainViewState", Context.MODE_PRIVATE);
				// Each saved number defaults to -1, and the title to an empty string, when nothing
				// was stored.
				this.view.playListId = localSharedPreferences.getInt("mSaveCurrentPlayListId", -1);
				this.view.playListTitle = localSharedPreferences.getString("mSaveCurrentPlayListTitle", "");
				this.view.audioIndex = localSharedPreferences.getInt("mSaveCurrentAudioIndex", -1);
				this.view.cateId = localSharedPreferences.getInt("mSaveCurrentCateId", -1);
				this.view.playMode = localSharedPreferences.getInt("mSaveCurrentPlayMode", -1);
				// Restoring needs a stored playlist, index and category, skips categories 4 and 5,
				// and requires isNewCreated; otherwise the welcome text is shown.
				if ((this.view.playListId != -1) && (this.view.audioIndex != -1) && (this.view.cateId != -1) && (this.view.cateId != 4) && (this.view.cateId != 5)
						&& (MainView.playService.isNewCreated())) {
					// The index and play mode are applied after loadAudioList has picked the category
					// and playlist.
					MainView.playService.setCurrentCateType(this.view.playListTitle);
					MainView.playService.loadAudioList(this.view.cateId, this.view.playListId);
					MainView.playService.setCurrentAudioIndex(this.view.audioIndex);
					MainView.playService.setPlayMode(this.view.playMode);
					// Track details are shown only when the reloaded list has entries. The index
					// is shown 1-based: stored index 0 of 12 tracks appears as 1 of 12.
					if (MainView.playService.getAudioCount() > 0)
						this.view.showPlayInfo(MainView.playService.getTitle(), MainView.playService.getArtist(), 1 + MainView.playService.getAudioIndex(), MainView.playService.getAudioCount());
				} else {
					this.view.showWelcomeText();
				}
				Intent localIntent = new Intent();
				LogUtil.error("lyl", "remotepath is " + this.view.remotePath);
				if ((this.view.remotePath.equals("remotepath")) && (this.view.dataUri != null))
					try {
						String str = URLDecoder.decode(this.view.dataUri, "utf-8");
						this.view.remotePath = str.replace("file://", "");
					} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
						LogUtil.error("lyl", "error is " + localIntent.getData().toString());
						localUnsupportedEncodingException.printStackTrace();
					} catch (IllegalArgumentException localIllegalArgumentException) {
						LogUtil.error("lyl", "error is " + localIllegalArgumentException.getMessage());
					}
				LogUtil.debug("lyl", "service remotepath is " + this.view.remotePath);
				// With a real path, the track's metadata, if found, is added to the intent with
				// position 1 before playFile. An unknown file sends only uri and position.
				if (!this.view.remotePath.equals("remotepath")) {
					AudioInfo localAudioInfo = this.view.queryAudioInfo(this.view.remotePath);
					Intent localIntent2 = new Intent();
					localIntent2.putExtra("position", 1);
					localIntent2.putExtra("uri", this.view.remotePath);
					if (localAudioInfo != null) {
						localIntent2.putExtra("artist", localAudioInfo.getArtist());
						localIntent2.putExtra("album", localAudioInfo.getAlbum());
						localIntent2.putExtra("duration", localAudioInfo.getDuration());
						localIntent2.putExtra("lrcData", localAudioInfo.getLrcData());
						localIntent2.putExtra("picData", localAudioInfo.getPicData());
						localIntent2.putExtra("title", localAudioInfo.getTitle());
					}
					LogUtil.error("lyl", "remotepath is =>" + this.view.remotePath);
					MainView.playService.playFile(localIntent2);
					// Setting the marker back means the next connection will not play this file
					// again.
					this.view.remotePath = "remotepath";
				}
				// The state is posted on every connection that gets this far, whichever branch ran
				// above.
				int i = MainView.playService.getAudioState();
				Bundle localBundle = new Bundle();
				localBundle.putInt("State", i);
				MainView.postServiceState(this.view, localBundle);
				LogUtil.debug("lzq", "music service connected");
			}
		} catch (RemoteException localRemoteException) {
			// A remote failure skips the remaining steps, including posting the state.
			localRemoteException.printStackTrace();
			Log.e("Note", String.valueOf(localRemoteException.getMessage()));
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName paramComponentName) {
		MainView.playService = null;
	}
}
