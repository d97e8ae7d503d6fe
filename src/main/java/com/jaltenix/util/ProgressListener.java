/*
 * Callback interface that receives a running byte total as progress.
 */
package com.jaltenix.util;

public interface ProgressListener {
	void onProgress(int totalBytes);
}
