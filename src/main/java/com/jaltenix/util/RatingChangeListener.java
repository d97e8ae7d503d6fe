/*
 * Stores each new rating in FeedbackState as a decimal string, for example "3.5", for the feedback
 * post.
 */
package com.jaltenix.util;

import android.widget.RatingBar;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener
{
	@Override
	public void onRatingChanged(RatingBar ratingbar, float rate, boolean fromUser)
	{
		ratingbar.setRating(rate);
		FeedbackState.rating = String.valueOf(rate);
	}
}
