/*
 * Forwards each dbProcess completion code to the owning ProcessUpdateRunnable's handler as an
 * empty message, so the code arrives as msg.what.
 */
package com.jaltenix.util;

/**
 * 
 * 更新数据处理完成监听器
 */
final class ProcessUpdateListener implements ProcessOverListener{
	final ProcessUpdateRunnable owner;
	ProcessUpdateListener(ProcessUpdateRunnable processupdaterunnable)
    {
        owner = processupdaterunnable;
    }
    
    public final void onProcessOver(int i)
    {
    	//发送数据处理返回结果
        owner.handler.sendEmptyMessage(i);
    }

}
