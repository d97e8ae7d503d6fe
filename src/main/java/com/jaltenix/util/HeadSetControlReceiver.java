/*
 * Turns headset and media button broadcasts into commands on the play service. playService is
 * static, so every receiver instance shares it. While it is null, a broadcast only starts a bind
 * to tyPlayerService and is otherwise ignored. Once it is bound, and only if remote control is
 * allowed in settings, unplugging can pause playback, and media keys toggle play, skip forward or
 * go back.
 */
package com.jaltenix.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.jaltenix.service.IPlayService;
import com.jaltenix.service.tyPlayerService;

public class HeadSetControlReceiver extends BroadcastReceiver {
	static IPlayService playService = null;
	private ServiceConnection serviceConnection = new PlayServiceConnection(this);
	@Override
      public void onReceive(Context context, Intent intent) {
			LogUtil.error("abc", "action is "+intent.getAction());
				if(playService==null){
					context.bindService(new Intent(context,
												tyPlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
				}else{
				if(SettingValueUtil.getInstance(context).isAllowRemoteControl()){
		        if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)||intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {

					// A missing state extra reads as -1, so only an explicit 0 with
					// headphonesPause enabled pauses, and only while getAudioState is 100.
					int state = intent.getIntExtra("state", -1);
					
					if (state == 0 && SettingValueUtil.getInstance(context).isHeadphonesPause()) {
						try {							
							if(playService.getAudioState() == 100){
								playService.pause();
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
			        }
				}else if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
					KeyEvent key = intent
							.getParcelableExtra (Intent.EXTRA_KEY_EVENT);
					
					LogUtil.debug("HeadSetControlReceiver", "ACTION_DOWN??     "
							+ (key.getAction() == KeyEvent.ACTION_DOWN));
					// Only key-down is acted on, so each press fires once rather than again on
					// release.
					if (key != null && key.getAction() == KeyEvent.ACTION_DOWN){						
						LogUtil.debug("HeadSetControlReceiver", "code --->" + key.getKeyCode());
						try{							
							if(key.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK){
								if(playService.getAudioState() == 100){
									// On the hook key, setPlayState(101) runs before pause; the
									// unplug path pauses without it.
									playService.setPlayState(101);
									playService.pause();
								}else{
									playService.play();
								}
							}else if(key.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT){
								playService.next();
							}else if(key.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS){
								playService.previous();
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					// Stops lower-priority receivers of the ordered media button broadcast from
					// getting it, whichever key was pressed.
					abortBroadcast();
				}
			}	
			}
	
	}
	
}
