/*
 * Keeps a single UpdateManager. On first creation it reads the WebView user agent, gives it to a
 * new UpdateMainRun, and starts that runner on its own thread. requestUpdate passes a context
 * string and the current network type to the runner while it runs. stopUpdates stops the runner
 * and clears the instance, so the next getInstance builds a fresh runner.
 */
package com.jaltenix.util;

import android.content.Context;
import android.webkit.WebView;

import com.calbedor.tools.android.NetworkUtils;

public final class UpdateManager
{
	static String userAgent;
	Context context=null;
	static UpdateManager instance=null;
	private static UpdateMainRun updateRunner;
	private UpdateManager(Context context)
	{
		this.context=context;
	}
	public static UpdateManager getInstance(Context context)
	{
		if (instance==null)
		{
			instance=new UpdateManager(context);
			userAgent=new WebView(context).getSettings().getUserAgentString();
			updateRunner=new UpdateMainRun(context);
			updateRunner.setUserAgent(userAgent);
			new Thread(updateRunner).start();
		}
		return instance;
	}
	public void requestUpdate(String curContext)
	{
		// Does nothing for a null context string, a stopped runner, or before getInstance has run.
		if(updateRunner!=null&&!updateRunner.isStopped()&&curContext!=null)
		{
			int networkType=NetworkUtils.getNetworkType(context);
			updateRunner.request(curContext, networkType);
		}
	}
	public static void stopUpdates()
	{
		if(updateRunner!=null&&!updateRunner.isStopped())
		{
			updateRunner.setStop(true);
			instance=null;
		}
	}
}
