/*
 * Keeps a single lazily created instance with a list of activities; exit finishes each listed
 * activity and then ends the process with System.exit(0).
 */
package com.jaltenix.util;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExitApplication extends Application {
	private List activities = new LinkedList();
	private static ExitApplication instance;

	private ExitApplication() {

	}

	public static ExitApplication getInstance() {
		if (null == instance) {
			instance = new ExitApplication();
		}
		return instance;

	}

	public final void exit() {
		for (Iterator i = activities.iterator(); i.hasNext();) {
			((Activity) (i.next())).finish();

		}
		System.exit(0);

	}
	

}
