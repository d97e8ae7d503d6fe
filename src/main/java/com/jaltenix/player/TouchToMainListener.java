/*
 * Each touch event that reaches the view starts MainView and finishes the ExplainActivity;
 * returning false leaves the event unconsumed here.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

final class TouchToMainListener implements View.OnTouchListener {
	TouchToMainListener(ExplainActivity activity) {
		this.act = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		Intent intent = new Intent();
		intent.setClass(act, MainView.class);
		act.startActivity(intent);
		act.finish();
		return false;
	}

	final ExplainActivity act;
}
