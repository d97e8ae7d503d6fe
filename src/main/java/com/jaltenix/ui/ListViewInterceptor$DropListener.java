package com.jaltenix.ui;

public interface ListViewInterceptor$DropListener{
		public void drop(int from ,int to);
	}
