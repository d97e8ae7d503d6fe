/*
 * Wraps WebView with JavaScript on and an HtmlBridge registered as the script object HTMLOUT, set
 * up the same way by every constructor. SetHtmlListener stores an OnHtmlListener, whose callback
 * takes the view and an HTML string.
 */
package com.jaltenix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CustomWebView extends WebView
{
	OnHtmlListener htmlListener;
	HtmlBridge jsBridge;
	
	/**
	 * Field initializers run right after super returns, so settings is already set when each
	 * constructor body enables JavaScript.
	 */
	WebSettings settings = getSettings();
	
	public CustomWebView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		settings.setJavaScriptEnabled(true);
		jsBridge = new HtmlBridge(this);	
		this.addJavascriptInterface(jsBridge, "HTMLOUT");

	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		settings.setJavaScriptEnabled(true);
		jsBridge = new HtmlBridge(this);	
		this.addJavascriptInterface(jsBridge, "HTMLOUT");
	}

	public CustomWebView(Context context) {
		super(context);
		settings.setJavaScriptEnabled(true);
		jsBridge = new HtmlBridge(this);	
		this.addJavascriptInterface(jsBridge, "HTMLOUT");
	}

	public void SetHtmlListener(OnHtmlListener listener)
	{
		htmlListener = listener;
	}

	public interface OnHtmlListener {
		public void OnCurrentPageHtml(CustomWebView webview,String html);
	}
	
}
