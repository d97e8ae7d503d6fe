package com.jaltenix.ui;

public interface CustomWebView$OnHtmlListener {
	public void OnCurrentPageHtml(CustomWebView webview,String html);
}
