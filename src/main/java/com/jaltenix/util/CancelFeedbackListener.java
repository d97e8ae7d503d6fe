/*
 * Closes the feedback dialog stored in FeedbackState when its cancel button is clicked.
 */
package com.jaltenix.util;

import android.view.View;

final class CancelFeedbackListener implements View.OnClickListener
{
	CancelFeedbackListener()
	{
	}

	@Override
	public void onClick(View v) 
	{
		FeedbackState.feedbackDialog.dismiss();
	}

}
