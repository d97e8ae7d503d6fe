/*
 * Shows keywords as coloured rounded TextViews on two stacked CustomerPanel layers and swaps the
 * layers with animation on vertical flings. initData must run first: it builds both panels, the
 * animations and the gesture detector, fills each panel round-robin from the keyword list and
 * starts the first swap. A fling up scales the current panel up while fading it, and a fling down
 * shrinks it; in both cases the other panel fades in. onAnimationEnd then refills the outgoing
 * panel with the following keywords and makes the other panel current.
 */
package com.jaltenix.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltenix.util.LogUtil;

import java.util.ArrayList;
import java.util.Random;

public class SearchFrame extends FrameLayout implements GestureDetector.OnGestureListener,
		View.OnTouchListener, Animation.AnimationListener {

	/**
	 * Raw list; initPanel casts each entry to String.
	 */
	ArrayList keywords;
	CustomerPanel panels[];
	/**
	 * Always 0 or 1, flipped with XOR 1 to index the two panels.
	 */
	int currentPanel = 0;
	/**
	 * Next keyword to place; it wraps to 0 at the end of the list.
	 */
	int keywordIndex = 0;
	/**
	 * Number of tags per panel; initSize lowers it to 5 on narrow screens.
	 */
	int visibleCount = 10;
	int textSize = 18;
	int spacing = 6;
	Context context;
	/**
	 * Static, so it is shared across instances, and it is only ever set to 0.
	 */
	public static int animating;
	int colors[] = { 0xfffff799, 0xffff9999, 0xff99ffa5, 0xff99ffeb,
			0xff99c4ff, 0xffc999ff, 0xffff99f9, 0xffff99ce, 0xffc2ff99,
			0xffffffff, 0xfff3eeaf, 0xffffb4bf, 0xfff1b8d8, 0xffcba9de,
			0xff79d2e7, 0xffa2e7d6 };

	OnTextViewClickListener textClickListener;
	private GestureDetector gestureDetector;

	public SearchFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initSize();
	}

	public SearchFrame(Context context) {
		super(context);
		this.context = context;
		initSize();
	}

	public SearchFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initSize();
	}

	ScaleAnimation scaleUpAnimation;
	AlphaAnimation fadeOutAnimation;

	AlphaAnimation fadeInAnimation;
	ScaleAnimation scaleDownAnimation;

	private TextView createTextView(String text) {
		Random rng = new Random();
		Color color = new Color();
		int ai = 0;
		// Picks a random palette entry for the tag background.
		ai = Math.abs(rng.nextInt()) % colors.length;
		TextView tv = new TextView(context);
		tv.setTag(text);
		tv.setText(text);
		tv.setTextColor(0xff000000);
		tv.setBackgroundDrawable(getRoundedColorDrawable(colors[ai], 10, 5));
		float size = textSize;
		// Size jitter is textSize modulo spacing. With the defaults, 18 % 6 = 0, so every tag
		// stays at 18.
		int base = (int) (size % spacing);
		switch (rng.nextInt(3)) {
		case 0:
			size += base;
			break;
		case 1:
			size -= base;
			break;
		case 2:
			break;
		}
		// setTextSize with one argument uses scaled pixels.
		tv.setTextSize(size);
		tv.setOnClickListener(new SearchClickListener(SearchFrame.this));
		return tv;
	}

	/**
	 * Clears and hides the panel, then adds up to visibleCount tags starting at keywordIndex. An
	 * empty list adds none. With 3 keywords and 10 slots starting at 0, keywords repeat as k0 k1
	 * k2 k0 ... k0, and keywordIndex ends at 1.
	 */
	private void initPanel(CustomerPanel panel) {
		panel.removeAllViews();
		panel.setVisibility(View.INVISIBLE);
		int index = keywordIndex;

		int count = 0;
		while (count++ < visibleCount && keywords.size() > 0) {
			if (index >= keywords.size()) {
				index = 0;
			}
			String keyword = (String) keywords.get(index++);
			LogUtil.debug("TAG", keyword);
			TextView textView = createTextView(keyword);
			panel.addView(textView);
		}
		keywordIndex = index;
	}

	/**
	 * The context must be an Activity, because it is cast to reach the window manager.
	 */
	private void initSize() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// At 320 pixels wide or less, sizes are scaled by density. At density 1.5 that gives
		// textSize 27 and spacing 9.
		if (dm.widthPixels <= 320) {// 屏幕过小
			visibleCount = 5;
			textSize = (int) (18 * dm.density);
			spacing = (int) (6 * dm.density);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every event reaches the gesture detector before normal dispatch, so flings are seen even
		// over the tag views.
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		super.dispatchTouchEvent(event);
		// Always claims the event, whatever the children returned.
		return true;
	}

	public PaintDrawable getRoundedColorDrawable(int color, float round,
			int padding) {
		PaintDrawable drawable = new PaintDrawable(color);
		drawable.setCornerRadius(round);
		drawable.setPadding(padding, padding, padding, padding);
		return drawable;
	}

	public void initData(ArrayList keywords) {
		// Clears the previous list object in place before taking the new one.
		if (this.keywords != null) {
			this.keywords.clear();
		}
		this.keywords = keywords;

		panels = new CustomerPanel[2];

		panels[0] = new CustomerPanel(context);
		panels[1] = new CustomerPanel(context);
		addView(panels[0], new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		addView(panels[1], new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		panels[0].setVisibility(View.INVISIBLE);
		panels[1].setVisibility(View.INVISIBLE);
		panels[0].removeAllViews();
		panels[1].removeAllViews();

		// Grows from 1 to 2 times around the centre.
		scaleUpAnimation = new ScaleAnimation(1, 2, 1, 2,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);

		scaleUpAnimation.setInterpolator(new AccelerateInterpolator());
		scaleUpAnimation.setAnimationListener(this);
		// Shrinks from full size to nothing around the centre.
		scaleDownAnimation = new ScaleAnimation(1, 0, 1, 0,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		scaleDownAnimation.setInterpolator(new AccelerateInterpolator());
		scaleDownAnimation.setAnimationListener(this);

		fadeOutAnimation = new AlphaAnimation(1, 0.1F);
		fadeInAnimation = new AlphaAnimation(0.1F, 1);
		initPanel(panels[0]);
		initPanel(panels[1]);
		gestureDetector = new GestureDetector(context, this);
		// The first swap fades in panel 1. At its end onAnimationEnd refills panel 0 and makes
		// panel 1 current.
		invalitePanelOut();
	}

	public void invalitePanelIn() {
		animating = 0;
		AnimationSet animationSetOut = new AnimationSet(true);
		animationSetOut.addAnimation(scaleDownAnimation);
		animationSetOut.addAnimation(fadeOutAnimation);
		animationSetOut.setDuration(500);
		// Index of the panel that fades in.
		int nextPanel = currentPanel ^ 1;

		panels[currentPanel].startAnimation(animationSetOut);

		AnimationSet animationSetIn = new AnimationSet(true);
		animationSetIn.addAnimation(fadeInAnimation);
		animationSetIn.setDuration(500);
		panels[nextPanel].setVisibility(View.VISIBLE);
		panels[nextPanel].startAnimation(animationSetIn);
	}

	public void invalitePanelOut() {
		animating = 0;

		AnimationSet animationSetOut = new AnimationSet(true);
		animationSetOut.addAnimation(scaleUpAnimation);
		animationSetOut.addAnimation(fadeOutAnimation);
		animationSetOut.setDuration(500);

		int nextPanel = currentPanel ^ 1;

		panels[currentPanel].startAnimation(animationSetOut);

		AnimationSet animationSetIn = new AnimationSet(true);
		animationSetIn.addAnimation(fadeInAnimation);
		animationSetIn.setDuration(500);
		panels[nextPanel].setVisibility(View.VISIBLE);
		panels[nextPanel].startAnimation(animationSetIn);
	}

	/**
	 * Runs as the listener of the scale animations. It hides and refills the outgoing panel, shows
	 * the incoming one and flips currentPanel.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		animating = 0;
		int nextPanel = currentPanel ^ 1;
		panels[currentPanel].setVisibility(View.INVISIBLE);
		initPanel(panels[currentPanel]);
		panels[currentPanel].requestLayout();
		panels[nextPanel].setVisibility(View.VISIBLE);
		currentPanel = nextPanel;
		LogUtil.debug("TAG", "onAnimationEnd");
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// An upward fling, with the start more than 5 px below the end, grows the panel out. A
		// downward fling shrinks it in.
		if (e1.getY() - e2.getY() > 5 && Math.abs(velocityY) > 5) {
			invalitePanelOut();
		} else if ((e2.getY() - e1.getY()) > 5 && Math.abs(velocityY) > 5) {
			invalitePanelIn();
		}
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		LogUtil.debug("TAG", "[onShowPress]");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		LogUtil.debug("TAG", "[onSingleTapUp]");
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		LogUtil.debug("TAG", "onTouch");
		// This needs initData to have run, because gestureDetector is null until then.
		return gestureDetector.onTouchEvent(event);
	}

	public void setOnTextViewClickListener(
			OnTextViewClickListener textViewOnClick) {
		this.textClickListener = textViewOnClick;
	}

	public interface OnTextViewClickListener {
		void OnTextViewClick(String text);
	}
}
