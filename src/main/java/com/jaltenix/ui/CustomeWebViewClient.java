/*
 * Runs a javascript url after every finished load, sending the html element's inner html, wrapped
 * in an extra head tag, to HTMLOUT.
 */
package com.jaltenix.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * When a page has loaded, asks it to hand its html to the "HTMLOUT" bridge CustomWebView
 * registers, so the page's OnHtmlListener receives it.
 */
public class CustomeWebViewClient extends WebViewClient {

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.loadUrl("javascript:window.HTMLOUT.showHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
	}
}
