/*
 * Builds the drawer handle in code as a horizontal row: a play-status image, a weighted frame
 * holding two stacked ViewFlippers, and a menu image. Only one flipper is visible at a time, and
 * switchToOpened and switchToClosed swap which one. The flippers get no children here and are not
 * started, so callers fill them through the getters and start them.
 */
package com.jaltenix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.jaltenix.player.R;

/**
 * Handle of the player drawer: the play/pause image, two text flippers (one animates while the
 * drawer is closed, the other while it is open) and the menu button.
 */
public class DrawerDownHand extends LinearLayout {
	private ImageView imagePlayStatus;
	private ViewFlipper panelDownText;
	private ViewFlipper panelOpenText;
	private ImageView menuButton;

	public DrawerDownHand(Context context, AttributeSet attrs) {
		super(context, attrs);
		initComponent(context);
	}

	private void initComponent(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		imagePlayStatus = new ImageView(context);
		imagePlayStatus.setImageResource(R.drawable.panel_play);
		addView(imagePlayStatus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		FrameLayout textFrame = new FrameLayout(context);
		panelDownText = new ViewFlipper(context);
		// Flips happen every 3000 ms once flipping has been started.
		panelDownText.setFlipInterval(3000);
		panelOpenText = new ViewFlipper(context);
		panelOpenText.setFlipInterval(3000);
		// The handle starts in the closed state, with only panelDownText visible.
		panelOpenText.setVisibility(View.GONE);
		textFrame.addView(panelDownText);
		textFrame.addView(panelOpenText);
		// Width 0 with weight 1 gives the text frame all the width the two images leave.
		addView(textFrame, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		menuButton = new ImageView(context);
		menuButton.setImageResource(android.R.drawable.ic_menu_more);
		addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public ImageView getImagePlayStatus() {
		return imagePlayStatus;
	}

	public ViewFlipper getPanelDownText() {
		return panelDownText;
	}

	public ViewFlipper getPanelOpenText() {
		return panelOpenText;
	}

	public View getMenuButton() {
		return menuButton;
	}

	public void switchToOpened() {
		panelDownText.setVisibility(View.GONE);
		panelOpenText.setVisibility(View.VISIBLE);
	}

	public void switchToClosed() {
		panelOpenText.setVisibility(View.GONE);
		panelDownText.setVisibility(View.VISIBLE);
	}
}
