/*
 * Static helpers that show a long-duration Toast built from the toastlayout view with the
 * toast_corner background. The text comes either from a string resource id or from a plain string.
 * The two remaining helpers take a context and do nothing.
 */
package com.jaltenix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltenix.player.R;

public class MyToast  {
	/**
	 * 自定义样式的Toast提示
	 * @param context 上下文
	 * @param resStrId 字符串ID(res/values/strings.xml)
	 */
	public static void makeText(Context context,int resStrId){
		// A Toast built with the constructor has no view until setView is called, so show must
		// come last.
		Toast toast = new Toast(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null root ignores the root element's layout_ attributes.
		View ll = inflater.inflate(R.layout.toastlayout, null);
		ll.setBackgroundResource(R.drawable.toast_corner);
		TextView tv = (TextView) ll.findViewById(R.id.toasttext);

		// Resources.getString throws NotFoundException for an unknown id.
		String toastStr = context.getResources().getString(resStrId);
		tv.setText(toastStr);
		
		toast.setView(ll);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
	
	/**
	 * 自定义样式的Toast提示
	 * @param context 上下文
	 * @param str 字符串
	 */
	public static void makeText(Context context,String str){
		Toast toast = new Toast(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View ll = inflater.inflate(R.layout.toastlayout, null);
		ll.setBackgroundResource(R.drawable.toast_corner);
		TextView tv = (TextView) ll.findViewById(R.id.toasttext);
		tv.setText(str);
		
		toast.setView(ll);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
	
	/**
	 * 登录提示，当前不做任何处理
	 * @param context 上下文
	 */
	public static void makeTextForLogin(Context context){
	}
	
	/**
	 * 搜索提示，当前不做任何处理
	 * @param context 上下文
	 */
	public static void makeTextForSearch(Context context){
	}
}
