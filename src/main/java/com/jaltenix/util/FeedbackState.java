/*
 * Static state shared by the feedback dialog's parts. showFeedbackDialog sets the spinners,
 * options and dialog, RatingChangeListener sets the rating, and FeedbackSubmitListener reads
 * everything to build the post.
 */
package com.jaltenix.util;

import android.app.AlertDialog;
import android.widget.Spinner;

final class FeedbackState 
{
	static String rating;                           //评分值
	static String comment;                          //用户评论
	static String age;                              //年龄
	static String gender;                           //性别
	static Spinner genderSpinner;                   //性别下拉菜单
	static Spinner ageSpinner;                      //年龄下拉菜单
	static String[] ageOptions;                     //年龄选项
	static String[] genderOptions;                  //性别选项
	static AlertDialog feedbackDialog;              //反馈对话框
}
