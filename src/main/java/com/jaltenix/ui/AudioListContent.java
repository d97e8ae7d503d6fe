/*
 * Holds two pre-inflated screens for a song list, a normal screen and an edit screen, and shows
 * one of them at a time. init inflates both without attaching them, so the layout stays empty
 * until switchToNormal or switchToEdit runs. The getters hand out the inner widgets so callers can
 * fill the lists and attach listeners.
 */
package com.jaltenix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltenix.player.R;

public class AudioListContent extends RelativeLayout{
	View normalView;
	ListView normalListView;
	View normalTitle;
	Button normalBut;
	TextView normalTxt;
	ImageView normalBackImg;
	
	View editView;
	ListView editListView;
	View editTitle;
	Button editComplete;	
	TextView editTxt;
	Button editSelectAll;
	Button editDelSome;
	Button editAddSome;
	
	public ListView getEditListView() {
		return editListView;
	}

	public View getEditTitle() {
		return editTitle;
	}

	public View getEditView() {
		return editView;
	}

	public Button getEdit_addsome() {
		return editAddSome;
	}

	public Button getEdit_complete() {
		return editComplete;
	}

	public Button getEdit_delsome() {
		return editDelSome;
	}
	public Button getEdit_seall() {
		return editSelectAll;
	}
	public TextView getEdit_txt() {
		return editTxt;
	}
	public ListView getNormalListview() {
		return normalListView;
	}

	public View getNormalView() {
		return normalView;
	}

	public ImageView getNormal_backImg() {
		return normalBackImg;
	}

	public Button getNormal_but() {
		return normalBut;
	}

	public TextView getNormal_txt() {
		return normalTxt;
	}
	public View getNormaltitle() {
		return normalTitle;
	}
	public AudioListContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public AudioListContent(Context context) {
		super(context);
		init();
	}
	
	
	/**
	 * Both constructors call this; calling it again would inflate fresh views and overwrite the
	 * references to the ones already shown.
	 */
	public void init(){
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Passing this as root with attachToRoot false resolves the inflated root's layout
		// parameters against this RelativeLayout without adding it as a child.
		normalView = inflater.inflate(R.layout.audiolistlayout,this,false);
		normalTitle = normalView.findViewById(R.id.head_allplaylist);
		normalListView = (ListView)normalView.findViewById(R.id.allsonglist);
		normalBackImg = (ImageView)normalView.findViewById(R.id.go_back);
		normalTxt = (TextView)normalView.findViewById(R.id.list_title);
		normalBut = (Button)normalView.findViewById(R.id.command);

		
		editView = inflater.inflate(R.layout.view_edit,this,false);
		editTitle = editView.findViewById(R.id.head_editlist);
		editListView = (ListView)editView.findViewById(R.id.editsonglist);
		// Both layouts use the ids list_title and command; each lookup runs on its own inflated
		// root, so the two resolve to different widgets.
		editTxt = (TextView)editView.findViewById(R.id.list_title);
		editComplete = (Button)editView.findViewById(R.id.command);
		editSelectAll = (Button)editView.findViewById(R.id.command21);	
		editDelSome = (Button)editView.findViewById(R.id.command22);
		editAddSome = (Button)editView.findViewById(R.id.command23);
	}
	/**
	 * removeAllViews runs first so that only one screen is attached and the screen being added has
	 * no parent, which addView requires.
	 */
	public void switchToEdit(){
		this.removeAllViews();
		this.addView(editView);
	}
	public void switchToNormal(){
		this.removeAllViews();
		this.addView(normalView);
	}

}
