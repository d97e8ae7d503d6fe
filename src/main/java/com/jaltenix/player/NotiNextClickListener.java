/*
 * Steps the NotiActivity forward through its pushInfos list, showing each entry's title and
 * description on two lines.
 */
package com.jaltenix.player;

import android.view.View;

import com.jaltenix.player.entity.PushInfoEntity;

final class NotiNextClickListener
  implements View.OnClickListener
{
  final NotiActivity activity;
  
  NotiNextClickListener(NotiActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v)
  {
    // Advances only while a later entry exists. At the last entry (for example index 2 of a list
    // of 3), a tap hides the next button instead.
    if (activity.index < activity.pushInfos.size() - 1)
    {
      activity.index += 1;
      activity.contentView.setText(((PushInfoEntity)activity.pushInfos.get(activity.index))
        .getTitle() + 
        "\n" + ((PushInfoEntity)activity.pushInfos.get(activity.index)).getDescription());
      return;
    }
    activity.nextButton.setVisibility(View.GONE);
  }
}
