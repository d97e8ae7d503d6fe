/*
 * Passes HTML it receives to the web view's htmlListener, together with that web view.
 */
package com.jaltenix.ui;

final class HtmlBridge {

	final CustomWebView webView;
	
	HtmlBridge(CustomWebView customWebView) {
		this.webView=customWebView;
	}
	public final void showHTML(String html) {
		webView.htmlListener.OnCurrentPageHtml(webView,html);
	}
}
