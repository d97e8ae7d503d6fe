/*
 * Runs one dbProcess built from type, state and operation count. A ProcessUpdateListener is
 * registered first so that the result code reaches the handler passed in. Every exception inside
 * run is swallowed, and in that case the handler gets no message.
 */
package com.jaltenix.util;

import android.os.Handler;

public final class ProcessUpdateRunnable implements Runnable {
	/** 标志 */
    static String TAG = "UpdateRunnable";

    /** 数据处理 */
    dbProcess process;

    /** 处理进度处理 */
    Handler handler;

  
    /**
     * 默认构造函数
     */
    public ProcessUpdateRunnable() {

    }

    /**
     * @param handler
     *            设置UI更新handle
     */
    public ProcessUpdateRunnable(int type, String state, int dbOperationCount,
            Handler handler) {
        this.process = new dbProcess(type, state, dbOperationCount);
        this.handler = handler;
    }

    /**
     * 数据处理线程主体
     */
    public final void run() {
        try {
        	//设置进度监听器
            process.setOnProcessOverListener(new ProcessUpdateListener(this));
            // Processing runs only while LogUtil.enabled is false; otherwise the listener is set
            // but never fires.
            if (!LogUtil.enabled) {
                process.process();
            }
        } catch (Exception e) {

        }
    }

}
