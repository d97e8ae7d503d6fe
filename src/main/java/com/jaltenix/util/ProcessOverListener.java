/*
 * Callback that receives a data-processing result code once processing ends.
 */
package com.jaltenix.util;

public interface ProcessOverListener {
	/**
	 * 数据处理完成事件
	 * @param errorCode 处理结果代码
	 */
	public void onProcessOver(int errorCode);
}
