/*
 * Logs a desktop event, starts the Splash activity and finishes the NotiActivity, so pressing back
 * does not return to the notice screen.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.view.View;

import unnamed.AppLifecycle;

final class NotiDesktopClickListener
  implements View.OnClickListener
{
  final NotiActivity activity;
  
  NotiDesktopClickListener(NotiActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v)
  {
    AppLifecycle.logEvent(activity, "desktop");
    Intent intent = new Intent(activity, Splash.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
