/*
 * Survey callbacks for OnlineMusicView. getInfos only logs and getDatafromHtml ignores its input.
 * fillupDialog sends 0 to loadHandler and shows a completion dialog whose OK button closes
 * host.dialog, and notfillDialog warns that the form is incomplete.
 */
package com.jaltenix.player;

import android.app.AlertDialog;

import com.jaltenix.util.LogUtil;

final class SurveyDialogHelper {
    final OnlineMusicView host;

    SurveyDialogHelper(OnlineMusicView v) {
        this.host = v;
    }

    public final void getInfos() {
        LogUtil.error("dev", "网页端交互正常");
    }

    public final void getDatafromHtml(String string) {
    }

    public final void fillupDialog() {
        host.loadHandler.sendEmptyMessage(0);
        new AlertDialog.Builder(this.host.context).setTitle("问卷提交完成").setMessage("谢谢您的参与，请留意最新星乐官方消息").setPositiveButton("确定", new SurveyOkListener(this)).show();
    }

    public final void notfillDialog() {
        new AlertDialog.Builder(this.host.context).setTitle("提示").setMessage("表单信息未填写完整").setPositiveButton("确定", null).show();
    }
}
