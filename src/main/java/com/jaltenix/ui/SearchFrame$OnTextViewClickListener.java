package com.jaltenix.ui;

public interface SearchFrame$OnTextViewClickListener {
		void OnTextViewClick(String text);
	}
