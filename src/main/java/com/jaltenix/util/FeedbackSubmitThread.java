/*
 * Builds the post URL from the vote path plus the sign in DialogHelper, sends the form list as
 * UTF-8, and reports back through FeedbackResultHandler. The click handler therefore returns
 * without waiting for the network.
 */
package com.jaltenix.util;

import android.content.Context;
import android.os.Message;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

import unnamed.AppConstants;
import unnamed.HttpUtility;

/**
 * Posts the feedback off the main thread and hands the response to the handler as what 1; a
 * failed post goes as what 1 with no response.
 */
final class FeedbackSubmitThread extends Thread
{
	FeedbackSubmitThread(FeedbackSubmitListener listener,Context context,List params,FeedbackResultHandler feedbackHandler) 
	{
		this.listener = listener;
		this.context = context;
		this.params = params;
		this.feedbackHandler = feedbackHandler;
	}
	private final Context context;
	private final List params;
	private final FeedbackResultHandler feedbackHandler;
	final FeedbackSubmitListener listener;
	
	@Override
	public void run() 
	{
		try 
		{
			// The sign is read when the thread runs, so it is the value FeedbackSubmitListener
			// stored just before calling start.
			String requestUrl = NetworkHelper.buildUrl(context,AppConstants.postVotePath,"?sign=" + DialogHelper.sign);
			String result = HttpUtility.post(requestUrl,params,"utf-8");
			Message msg = feedbackHandler.obtainMessage();
			msg.what = 1;
			msg.obj= result;
			feedbackHandler.sendMessage(msg);
		} 
		catch (ClientProtocolException e) 
		{
			e.printStackTrace();
			// An empty message has a null obj, which FeedbackResultHandler treats as failure, so
			// the progress dialog still closes.
			feedbackHandler.sendEmptyMessage(1);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			feedbackHandler.sendEmptyMessage(1);
		}
	}

}
