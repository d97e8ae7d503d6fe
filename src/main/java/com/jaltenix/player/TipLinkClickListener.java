/*
 * When the flipper's current tip has a tag starting with http:, opens it through an ACTION_VIEW
 * intent. fillTipFlipper sets that tag to the audio path.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ViewFlipper;

final class TipLinkClickListener
  implements View.OnClickListener
{
  final PlayerView playerView;
  
  TipLinkClickListener(PlayerView playerView)
  {
    this.playerView = playerView;
  }
  
  public final void onClick(View view)
  {
    String link = ((ViewFlipper)view).getCurrentView().getTag().toString();
    if (link.startsWith("http:"))
    {
      Uri uri = Uri.parse(link);
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      this.playerView.context.startActivity(intent);
    }
  }
}
