/*
 * On click, shows the host's template dialog only when template.html exists under
 * AppConstants.cacheDir; otherwise it just logs an error. The path joins cacheDir directly to the
 * file name, so cacheDir must end with a separator.
 */
package com.jaltenix.player;

import android.view.View;

import com.jaltenix.util.LogUtil;
import unnamed.AppConstants;

import java.io.File;

/**
 * 加载html的点击监听器
 * 
 *
 */
final class TemplateCacheClickListener implements View.OnClickListener {
	final OnlineMusicView host;

	TemplateCacheClickListener(OnlineMusicView paramOnlineMusicView) {
		this.host = paramOnlineMusicView;
	}

	@Override
	public final void onClick(View paramView) {
		if (new File(AppConstants.cacheDir + "template.html").exists()) {
			this.host.showTemplateDialog();
		} else {
			LogUtil.error("dev", "html缓存失败");
		}
	}
}
