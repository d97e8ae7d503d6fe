/*
 * Builds and shows the app's dialogs (exit, sleep timer, ringtone, about, error report, help and
 * feedback), with helpers for scanning music, opening settings, sharing by SMS and going to the
 * home screen. Listeners in this package must reach some of these dialogs, so those dialogs are
 * kept in static fields here or in FeedbackState, and the listeners read or dismiss them there. A
 * show method must therefore run before its listeners can act. Choices made inside dialogs, such
 * as the ringtone type and the feedback sign, also live in static fields that outlast a single
 * call.
 */
package com.jaltenix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jaltenix.player.R;
import com.jaltenix.player.Setting;
import com.jaltenix.service.IPlayService;

public final class DialogHelper 
{
	/**
	 * Reassigned on every showExitDialog call; CancelExitListener dismisses whatever this field
	 * holds at click time.
	 */
	static AlertDialog exitDialog;                  //退出程序对话框
	static AlertDialog aboutDialog;                 //关于对话框
	/**
	 * Holds the dialog from the latest showErrorReportDialog call; ErrorReportSubmitListener reads
	 * its list view's checked positions through this field.
	 */
	static AlertDialog errorDialog;                 //报错对话框
	/**
	 * Created again by each showFeedbackDialog call; FeedbackSubmitListener shows it and
	 * FeedbackResultHandler dismisses it.
	 */
	static ProgressDialog progressDialog;           //进度对话框，目前作用于反馈对话框
	/**
	 * SleepConfirmListener reads the chosen hour and minute from this field, not from the dialog
	 * it was clicked in.
	 */
	static TimePicker timePicker = null;            //睡眠定时器
	static View timePickerView = null;              //睡眠定时布局view
	static AlertDialog sleepDialog = null;          //睡眠定时对话框
	private View.OnClickListener emptyClickListener=new EmptyClickListener(this);
	/**
	 * Constructs a ScanMusic only when external storage reports MEDIA_MOUNTED; any other state,
	 * such as removed or shared over USB, shows a warning dialog instead.
	 */
	public static void scanMusicOrWarn(final Context context)
	{
		boolean hasSDcard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(hasSDcard)
		{
			new ScanMusic(context);
		}
		else
		{
			AlertDialog alert=new AlertDialog.Builder(context)
			.setTitle("提示")
			.setMessage("SDcard空间不足或未插入，请检查后重启本程序;或退出USB模式之后再运行本程序。")
			.setPositiveButton(R.string.ok, null)
			.create();
			alert.show();
		}
	}
	/**
	 * The context must be an Activity because of the cast below. OK goes to ExitListener, which
	 * posts message 5 to the handler; the neutral button goes to HideAppListener.
	 */
	public static void showExitDialog(Context context, Handler handler)
	{
		// The widget reset broadcast is sent before the dialog is built, so it goes out even if
		// the user then cancels.
		context.sendBroadcast(new Intent("com.jaltenix.appwidget.reset"));
		exitDialog = new AlertDialog.Builder((Activity)context)
		.setTitle(R.string.app_name)
		.setMessage("是否退出" + context.getResources().getString(R.string.app_name) + "程序?")
		.setPositiveButton(R.string.ok, new ExitListener(handler))
		.setNeutralButton("隐藏",new HideAppListener(context))
		.setNegativeButton(R.string.cancle, new CancelExitListener())
		.create();
		exitDialog.show();
	}
	/**
	 * The layout, picker and dialog are built on the first call from an activity and reused while
	 * that activity lasts. The dialog's listeners keep the service and context from that call.
	 */
	public static void showSleepTimerDialog(final Context context, final IPlayService service)
	{
		// The layout is inflated again when none exists or when it belongs to another context, so
		// a view tied to an earlier activity is not reused; the context must be an Activity.
		if(timePickerView==null || timePickerView.getContext()!=context)
			timePickerView=((Activity)context).getLayoutInflater().inflate( R.layout.timepicker, null );
		// Rebuilt under the same condition, so the picker always comes from the current layout.
		if(timePicker==null || timePicker.getContext()!=context)
			timePicker = (TimePicker) timePickerView.findViewById(R.id.tm);
		// Every show resets the picker to 0 h 30 min in 24-hour mode; confirming without changes
		// gives 0*60+30 = 30 minutes in SleepConfirmListener.
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(Integer.valueOf(0));
		timePicker.setCurrentMinute(Integer.valueOf(30));
		timePicker.setOnTimeChangedListener(new SleepTimeChangeListener());
		// A layout that no dialog holds yet is new, so it gets a new dialog.
		if(sleepDialog==null || timePickerView.getParent()==null)
			sleepDialog = new AlertDialog.Builder(context)
				.setTitle("设置睡眠时间(时、分)")
				.setView(timePickerView)
				.setPositiveButton(R.string.ok, new SleepConfirmListener(service,context))
				.setNeutralButton("取消设置", new CancelSleepListener(service,context))
				.setNegativeButton("返回", null)
				.create();
		sleepDialog.show();
	}
	public static void openSettings(Context context)
	{
		Intent toset=new Intent(context,Setting.class);
		context.startActivity(toset);
	}
	/**
	 * Index of the last ringtone type picked, shared with RingtoneChoiceListener and
	 * SetRingtoneListener. At -1 the list opens with nothing checked, and OK then shows a failure
	 * toast. The value is never reset, so later dialogs open on the last pick.
	 */
	static int ringtoneChoice = -1;
	public static void showRingtoneDialog(final Context context, final IPlayService service)
	{
		// The four labels map to indexes 0 to 3, which SetRingtoneListener passes on to
		// RingManager.setRingtone.
		String[] ringtones={context.getResources().getString(R.string.ringtones),context.getResources().getString(R.string.ringtonesnotice),context.getResources().getString(R.string.ringtonesalarm),context.getResources().getString(R.string.allringtones)};
		AlertDialog dialog = new AlertDialog.Builder(context)
		.setTitle(R.string.setthetone)
		.setSingleChoiceItems(ringtones, ringtoneChoice, new RingtoneChoiceListener())
		.setPositiveButton(R.string.ok, new SetRingtoneListener(context,service))
		.setNegativeButton(R.string.cancle, null)
		.create();
		try
		{
			if(!service.getSongPath().startsWith("http://") && service.isMediaPlaying())
			{
				dialog.show();
			}
			else
			{
				AlertDialog alert=new AlertDialog.Builder(context)
				.setTitle("不能设置为铃声")
				.setMessage("请播放一首本地歌曲，则可设置为铃声")
				.setPositiveButton("返回", null)
				.show();
			}	
		} 
		catch (RemoteException e) 
		{
			e.printStackTrace();
		}
	}
	public static void showAboutDialog(Context context)
	{
		View view=LayoutInflater.from(context).inflate(R.layout.alertdialog_about, null);
		TextView aboutus=(TextView)view.findViewById(R.id.about);
		TextView connection = (TextView)view.findViewById(R.id.connection_left);
		TextView connection_mail = (TextView)view.findViewById(R.id.connection_right);
		aboutus.setText(R.string.aboutus);
		connection.setText(R.string.connect);
		try
		{
			// The contact string from resources is wrapped in a mailto link, and
			// LinkMovementMethod makes that link clickable. If anything here throws, the view
			// keeps the text from its layout.
			CharSequence cs = Html.fromHtml("<a href=\"mailto:"+context.getResources().getString(R.string.connection)+"\">"+context.getResources().getString(R.string.connection)+"</a><br/>");
			connection_mail.setText(cs);
			connection_mail.setMovementMethod(LinkMovementMethod.getInstance()); 
		}
		catch(Exception ex)
		{}
		// The upgrade button goes to UpgradeListener, which closes this dialog through the
		// aboutDialog field.
		aboutDialog=new AlertDialog.Builder(context)
		.setTitle(R.string.about)
		.setView(view)
		.setPositiveButton("升级", new UpgradeListener(context))
		.setNegativeButton(R.string.cancle, null)
		.create();
		aboutDialog.show();
	}
	public static void showErrorReportDialog(final Context context, final IPlayService service)
	{
		final String[] items = {"歌曲报错","歌词报错","专辑封套报错"};
		// Starts all false and is shared by reference: ErrorChoiceListener writes each tick into
		// it, and ErrorReportSubmitListener reads it to build the report.
		final boolean[] checkedItems = new boolean[items.length];
		try
		{
			errorDialog=new AlertDialog.Builder(context)
				.setTitle("当前歌曲："+service.getTitle())
				.setMultiChoiceItems(items, checkedItems, new ErrorChoiceListener(checkedItems))
				.setPositiveButton(R.string.ok, new ErrorReportSubmitListener(items,checkedItems,context,service))
				.setNegativeButton(R.string.cancle, null)
				.create();
			// An empty song path shows a toast instead of the dialog. Any exception from the
			// service, including a null path, silently skips both.
			if(service.getSongPath().length()>0)
			{
				errorDialog.show();
			}
			else
			{
				Toast.makeText(context, "  未指定一首歌曲    ", Toast.LENGTH_LONG).show();
			}
		}
		catch(Exception e)
		{}
	}
	public static void showHelpDialog(Context context)
	{
		AlertDialog alert=new AlertDialog.Builder(context)
			.setTitle("帮助")
			.setMessage(R.string.help)
			.setPositiveButton(R.string.ok, null)
			.create();
		alert.show();
	}
	public static void showFeedbackDialog(final Context context)
	{
		// Built here but shown only by FeedbackSubmitListener once a submit passes the network
		// check; FeedbackResultHandler dismisses it when the result arrives.
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在提交数据中...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		// Created on the calling thread, so the results that FeedbackSubmitThread posts are
		// handled back on this thread.
		final FeedbackResultHandler feedbackHandler = new FeedbackResultHandler(new DialogHelper(), context);
		View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_ritingbar, null);
		RatingBar feedbackRating = (RatingBar) view.findViewById(R.id.feedback_ratingbar);
		feedbackRating.setOnRatingBarChangeListener(new RatingChangeListener());
		// Setting 3.5 calls RatingChangeListener, so FeedbackState.rating starts as "3.5" even if
		// the user never touches the bar.
		feedbackRating.setRating(3.5f);
		FeedbackState.genderSpinner = (Spinner) view.findViewById(R.id.feedback_gender);
		FeedbackState.ageSpinner = (Spinner) view.findViewById(R.id.feedback_agescole);
		final String[] option2 = {"保密","男","女"};
		// The option arrays are stored in FeedbackState so FeedbackSubmitListener can turn each
		// spinner's selected position back into its text; position 0 is each spinner's default.
		FeedbackState.ageOptions=new String[]{"保密","少年","青年","中年","老年"};
		FeedbackState.genderOptions=option2;
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,FeedbackState.ageOptions);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		FeedbackState.ageSpinner.setAdapter(adapter);
		ArrayAdapter<String> adapter2=new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,option2);
		FeedbackState.genderSpinner.setAdapter(adapter2);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		final EditText commentEdit = (EditText) view.findViewById(R.id.feedback_commentedit);
		Button submitBtn = (Button) view.findViewById(R.id.feedback_submit);
		submitBtn.setOnClickListener(new FeedbackSubmitListener(context,commentEdit,feedbackHandler));
		Button cancelBtn = (Button) view.findViewById(R.id.feedback_cancel);
		cancelBtn.setOnClickListener(new CancelFeedbackListener());
		// The dialog has no builder buttons; the submit and cancel buttons in the layout close it
		// through FeedbackState.feedbackDialog.
		FeedbackState.feedbackDialog = new AlertDialog.Builder(context)
				.setTitle("用户反馈")
				.setView(view)
				.create();
		FeedbackState.feedbackDialog.show();
	}
	/**
	 * Set by FeedbackSubmitListener from ErrorReportSender.getSign just before
	 * FeedbackSubmitThread starts, and read by that thread for the request's query string.
	 */
	static String sign = "";
	public static void shareApp(Context context)
	{
		// An smsto: URI with no number leaves the recipient to the user; the body joins two
		// resource strings and the package name.
		Uri uri = Uri.parse("smsto:");
		Intent mIntent = new Intent(Intent.ACTION_SENDTO, uri);
		String s1=context.getResources().getString(R.string.fenxiang);
		String s2=context.getResources().getString(R.string.tuijian);
		String s3=context.getPackageName();
		LogUtil.debug("tag", "  packageName---->"+s3);
		mIntent.putExtra("sms_body",s1+s2+s3);
		context.startActivity(mIntent);
	}
	public static void minimizeApp(Context context)
	{
		PackageManager packageManager = context.getPackageManager();

        final Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);

        // Resolves the current home-screen activity and launches it directly in a new task, which
        // puts this app behind it.
        final ResolveInfo home = packageManager.resolveActivity(selector, 0);
        ActivityInfo homeInfo=home.activityInfo;
        Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(new ComponentName(homeInfo.packageName,homeInfo.name));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Launch failures are ignored, and the toast below shows either way.
		try 
		{
			context.startActivity(intent);
		} 
		catch (ActivityNotFoundException e) 
		{}
		catch (SecurityException e) 
		{}
		Toast.makeText(context, "程序正在后台运行,你可以在状态栏中找到它！", Toast.LENGTH_LONG).show();
	}
	
	static int spareIndexA = -1;
	static int spareIndexB = -1;
	static boolean spareFlagA = false;
	static boolean spareFlagB = false;
}
