/*
 * Builds a custom dialog that steps through push tips, showing one tip's title and description at
 * a time. The constructor inflates the layout and wires Next and OK to NextTipClickListener and
 * OkTipClickListener. These read and change the shared currentIndex, tips, contentText, nextButton
 * and dialog fields. TipDismissSaver is set to write every tip back as expired when the dialog
 * closes. The "show" flag is read from the "dialogtips" preferences and exposed through
 * isShowOnStart.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jaltenix.player.entity.PushInfoEntity;

import java.util.ArrayList;

import unnamed.AudioDatabaseHelper;

public final class PushTipDialog {
	static String PREFS_NAME = "dialogtips";
	private boolean showOnStart = true;
	ArrayList tips;
	TextView contentText;
	View contentView;
	Dialog dialog;
	int currentIndex = 0;
	AudioDatabaseHelper pushStore;
	private Context context;
	Button nextButton;

	public PushTipDialog(Context context2, ArrayList datas) {
		this.context = context2;
		// A null or empty list throws, so tips holds at least one entry and reading index 0 below
		// cannot fail.
		if ((datas == null) || (datas.size() == 0))
			throw sneakyThrow(new Exception("DialogPushTip data 不能为空"));
		this.tips = datas;
		this.pushStore = new AudioDatabaseHelper(context2);
		this.contentView = LayoutInflater.from(this.context).inflate(
				R.layout.dialog_pushhelp, null);
		this.contentText = (TextView) this.contentView
				.findViewById(R.id.dialog_content);
		this.contentText.setText(((PushInfoEntity) this.tips
				.get(this.currentIndex)).getTitle()
				+ "\n"
				+ ((PushInfoEntity) this.tips.get(this.currentIndex)).getDescription());
		this.nextButton = ((Button) this.contentView
				.findViewById(R.id.dialog_next));
		// With a single tip there is nothing to advance to, so Next is hidden from the start.
		if (this.tips.size() == 1)
			this.nextButton.setVisibility(View.GONE);
		this.nextButton.setOnClickListener(new NextTipClickListener(this));
		((Button) this.contentView.findViewById(R.id.dialog_ok))
				.setOnClickListener(new OkTipClickListener(this));
		SharedPreferences settings = this.context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		this.showOnStart = settings.getBoolean("show", true);
		this.dialog = new Dialog(this.context, R.style.Theme_CustomDialog);
		this.dialog.setContentView(this.contentView);
		// The context must be an Activity, because the display is read from its window manager.
		// The dialog width is then 95% of the screen, for example 684 px on a 720 px wide display.
		Display d = ((Activity) this.context).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams p = this.dialog.getWindow().getAttributes();
		p.width = ((int) (d.getWidth() * 0.95D));
		this.dialog.getWindow().setAttributes(p);
		this.dialog.setOnDismissListener(new TipDismissSaver(this));
	}

	public final boolean isShowOnStart() {
		return this.showOnStart;
	}

	public final void show() {
		if (this.dialog != null)
			this.dialog.show();
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
