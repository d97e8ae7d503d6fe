/*
 * Dispatches MainView's UI messages on the handler's thread. The what code picks an action:
 * opening, restoring or leaving a viewer, reloading after a load failure, snapping between
 * screens, prompting for updates, or showing attention hints. Most codes carry an Intent in obj
 * whose extras name the target screen or position. The busy flags mainViewBusy and rightViewBusy
 * are shared with MainView: code 3 clears both, and code 4 sets the one for the reloaded screen.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.jaltenix.util.LogUtil;
import com.jaltenix.util.ObjectCache;

final class MainHandler extends Handler {
    final MainView overview;

    MainHandler(MainView paramMainView) {
        this.overview = paramMainView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // obj is cast to Intent for every code, so senders must put an Intent or null there. Codes
        // 2, 5, 6 and 10 never read it.
        Intent temp = (Intent) msg.obj;

        if (temp != null) {
            LogUtil.info("ViewerId", "   " + temp.getIntExtra("ViewerId", 1));
        }

        switch (msg.what) {
            case 0:
                MainView.openViewer(this.overview, temp);
                break;
            case 1:
                MainView.restoreViewer(this.overview, temp);
                break;
            case 2:
                MainView.goBack(this.overview);
                break;
            case 3:
                LogUtil.debug("run",
                        new StringBuilder(String.valueOf(getClass().getName())).append("--3表示数据加载失败，需要手动刷新")
                                .toString());
                // Code 3 marks a load failure: both busy flags are cleared before
                // MainView.showLoadingError handles the intent.
                this.overview.mainViewBusy = false;
                this.overview.rightViewBusy = false;
                MainView.showLoadingError(this.overview, temp);
                break;
            case 4:
                if (temp != null) {
                    LogUtil.debug("run", new StringBuilder(String.valueOf(getClass().getName())).append("--mErrorIntent表示从失败界面回来").toString());
                    int i4 = ((Intent) temp).getIntExtra("ViewerId", 1);
                    String viewIdentityId = ((Intent) temp).getStringExtra("viewIdentityId");
                    // The screen at index ViewerId (default 1) is replaced by a fresh loading view
                    // at the same index. Then the cached panel stored under viewIdentityId for
                    // that index is refreshed.
                    this.overview.flingViewer.removeViewAt(i4);
                    this.overview.flingViewer.addView(LoadingView.createLoadingView(this.overview, this.overview.handler, i4), i4);
                    ((BasePanel) ((ObjectCache) this.overview.flingViewers.get(i4)).getValue(viewIdentityId)).refresh();

                    // Index 1 marks the main view busy; any other index, for example 2, marks the
                    // right view busy.
                    if (i4 == 1)
                        this.overview.mainViewBusy = true;
                    else
                        this.overview.rightViewBusy = true;
                } else
                    LogUtil.error("Error", "重新加载数据失败！");
                break;
            case 5:
                MainView.exitApp(this.overview);
                break;
            case 6:
                try {
                    // Code 6 reads the service's audio state and passes it to
                    // MainView.postServiceState under the key State. A failed remote call is only
                    // printed.
                    int i1 = MainView.playService.getAudioState();
                    Bundle viewIntent = new Bundle();
                    viewIntent.putInt("State", i1);
                    MainView.postServiceState(this.overview, viewIntent);
                } catch (RemoteException localRemoteException) {
                    localRemoteException.printStackTrace();
                }
                break;
            case 8:
                // Code 8 snaps to ViewId (default -1). The fling viewer is used while the drawer
                // is closed, and the sliding viewer while it is open.
                int i3 = ((Intent) temp).getIntExtra("ViewId", -1);
                if (!this.overview.drawerOpen) {
                    this.overview.flingViewer.snapToScreen(i3);
                } else {
                    this.overview.slidingViewer.snapToScreen(i3);
                    LogUtil.debug("tag", "snap viewId---" + i3);
                    // Reaching screen 2 in the sliding viewer also calls MainView.showAttentionHintFor with
                    // 3, as SlidingPositionListener does.
                    if (i3 == 2)
                        MainView.showAttentionHintFor(this.overview, 3);
                }
                break;
            case 9:
                 // Code 9 asks whether to download the newer version at the Intent's url. Only OK
                 // starts DownloadConfirmListener; cancel just closes the dialog.
                 String url1 = ((Intent) temp).getStringExtra("url");
                 new AlertDialog.Builder(this.overview)
                .setTitle("提示").setMessage("当前版本已更新,是否下载最新版本?")
                .setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url1))
                .setNegativeButton(R.string.cancle, null).create().show();

                break;
            case 10:
                // Code 10 only reports that the installed version is already the newest.
                new AlertDialog.Builder(this.overview).setTitle("提示").
                setMessage("当前已是最新版本！").setPositiveButton(R.string.ok, null).create().show();
                break;
            case 11:
                if (temp != null) {
                    // Code 11 forces the attention hint for pos (default 0) on currentViewId
                    // (default 1). It does nothing when no Intent was sent.
                    int i2 = ((Intent) temp).getIntExtra("pos", 0);
                    int currentViewId = ((Intent) temp).getIntExtra("currentViewId", 1);
                    MainView.forceShowAttentionHint(this.overview, i2, currentViewId);
                }
                break;
            case 12:
                // Code 12 repeats the code 8 snap and then opens a viewer with the same Intent, as
                // code 0 does.
                int i5 = ((Intent) temp).getIntExtra("ViewId", -1);
                if (!this.overview.drawerOpen) {
                    this.overview.flingViewer.snapToScreen(i5);
                } else {
                    this.overview.slidingViewer.snapToScreen(i5);
                    LogUtil.debug("tag", "snap viewId---" + i5);
                    if (i5 == 2)
                        MainView.showAttentionHintFor(this.overview, 3);
                }
                MainView.openViewer(this.overview, temp);
                break;
            default:
                break;
        }
        // Codes not listed, such as 7, reach only this base call.
        super.handleMessage(msg);
    }
}
