/*
 * Handles the submit button in the feedback dialog. The dialog closes first; without a network
 * only a failure toast follows. Otherwise the progress dialog shows, the comment and spinner
 * choices are copied into FeedbackState, and FeedbackSubmitThread starts with age, rate, gender,
 * content and the package name as form parameters.
 */
package com.jaltenix.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class FeedbackSubmitListener implements View.OnClickListener
{
	FeedbackSubmitListener(Context context,EditText commentEdit, FeedbackResultHandler feedbackHandler) 
	{
		this.context = context;
		this.commentEdit = commentEdit;
		this.feedbackHandler = feedbackHandler;
	}

	private final Context context;
	private final EditText commentEdit;
	private final FeedbackResultHandler feedbackHandler;
	
	@Override
	public void onClick(View v) 
	{
		FeedbackState.feedbackDialog.dismiss();
		if(!NetworkChecker.isNetworkAvailable(context))
		{
			Toast.makeText(context, "网络受限，用户反馈信息提交失败，请重新设置网络后再提交！", Toast.LENGTH_SHORT).show();
		}
		else
		{
			DialogHelper.progressDialog.show();
			FeedbackState.comment = commentEdit.getText().toString();
			// Each spinner position indexes the option array set by showFeedbackDialog. A null
			// array skips that field, which then keeps its previous value.
			if(FeedbackState.ageOptions!=null)
				FeedbackState.age=FeedbackState.ageOptions[FeedbackState.ageSpinner.getSelectedItemPosition()];
			if(FeedbackState.genderOptions!=null)
				FeedbackState.gender=FeedbackState.genderOptions[FeedbackState.genderSpinner.getSelectedItemPosition()];
			// Stored in DialogHelper.sign before the thread starts, because the thread reads the
			// sign from there when it builds its URL.
			DialogHelper.sign = ErrorReportSender.getSign(context);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("age", FeedbackState.age));
			// The rating is whatever RatingChangeListener last stored, which is "3.5" unless the
			// user moved the bar.
			params.add(new BasicNameValuePair("rate", FeedbackState.rating));
			params.add(new BasicNameValuePair("gender", FeedbackState.gender));
			params.add(new BasicNameValuePair("content", FeedbackState.comment));
			params.add(new BasicNameValuePair("pk",context.getPackageName()));
			new FeedbackSubmitThread(this,context,params,feedbackHandler).start();
			FeedbackState.feedbackDialog.dismiss();
		}
	}
	
}
