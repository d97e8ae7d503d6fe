/*
 * Holds two pre-inflated screens for downloads, a normal screen built around an ExpandableListView
 * and an edit screen that uses the same view_edit layout and ids as AudioListContent. It shows one
 * screen at a time, and initComponent inflates both without attaching them, so nothing is shown
 * until switchToNormal or switchToEdit runs. Getters expose the inner widgets; setters only swap
 * the stored references and never touch the attached view tree.
 */
package com.jaltenix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltenix.player.R;
import com.jaltenix.util.LogUtil;

public class DownloadContent extends RelativeLayout{
	View normalView;
	ExpandableListView downloadList;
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
	
	/**
	 * Set by both constructors and replaceable through setContext; the inflater, though, comes
	 * from getContext().
	 */
	Context context;
	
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
	public ExpandableListView getListview() {
		return downloadList;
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
	public DownloadContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initComponent();
	}
	public DownloadContent(Context context) {
		super(context);
		this.context = context;
		initComponent();
	}
	
	private void initComponent()
	{		
		// Logs each construction at error level under the dev tag.
		LogUtil.error("dev", "initComponent");
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// With attachToRoot false, the inflated roots get layout parameters from this
		// RelativeLayout without becoming its children yet.
		normalView = inflater.inflate(R.layout.download_layout,this,false);
		normalTitle = normalView.findViewById(R.id.head_allplaylist);
		normalBackImg = (ImageView)normalView.findViewById(R.id.go_back);
		normalTxt = (TextView)normalView.findViewById(R.id.list_title);
		normalBut = (Button)normalView.findViewById(R.id.command);
		downloadList = (ExpandableListView)normalView.findViewById(R.id.download_expand);

		
		// The edit layout reuses the ids list_title and command from the normal one; looking them
		// up on each root keeps them apart.
		editView = inflater.inflate(R.layout.view_edit,this,false);
		editTitle = editView.findViewById(R.id.head_editlist);
		editListView = (ListView)editView.findViewById(R.id.editsonglist);
		editTxt = (TextView)editView.findViewById(R.id.list_title);
		editComplete = (Button)editView.findViewById(R.id.command);
		editSelectAll = (Button)editView.findViewById(R.id.command21);	
		editDelSome = (Button)editView.findViewById(R.id.command22);
		editAddSome = (Button)editView.findViewById(R.id.command23);
	}
	
	public void setContext(Context context) {
		this.context = context;
	}

	public void setEditListView(ListView editListView) {
		this.editListView = editListView;
	}

	public void setEditTitle(View editTitle) {
		this.editTitle = editTitle;
	}

	/**
	 * A replacement edit view takes effect at the next switchToEdit, and if it already has a
	 * parent, that addView throws IllegalStateException.
	 */
	public void setEditView(View editView) {
		this.editView = editView;
	}

	public void setEdit_addsome(Button editAddSome) {
		this.editAddSome = editAddSome;
	}

	public void setEdit_complete(Button editComplete) {
		this.editComplete = editComplete;
	}

	public void setEdit_delsome(Button editDelSome) {
		this.editDelSome = editDelSome;
	}

	public void setEdit_seall(Button editSelectAll) {
		this.editSelectAll = editSelectAll;
	}

	public void setEdit_txt(TextView editTxt) {
		this.editTxt = editTxt;
	}

	/**
	 * Replacing the list only changes what getListview returns; the list inside normalView stays
	 * on screen.
	 */
	public void setListview(ExpandableListView downloadList) {
		this.downloadList = downloadList;
	}

	public void setNormalView(View normalView) {
		this.normalView = normalView;
	}

	public void setNormal_backImg(ImageView normalBackImg) {
		this.normalBackImg = normalBackImg;
	}

	public void setNormal_but(Button normalBut) {
		this.normalBut = normalBut;
	}

	public void setNormal_txt(TextView normalTxt) {
		this.normalTxt = normalTxt;
	}

	public void setNormaltitle(View normalTitle) {
		this.normalTitle = normalTitle;
	}

	/**
	 * removeAllViews first detaches whichever screen is shown, so the added one has no parent and
	 * exactly one screen is attached.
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
