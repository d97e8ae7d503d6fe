/*
 * Hides the attention hint frame on click without writing preferences, unlike
 * AttentionHintClickListener. Positions 1 to 3 always hide the frame; position 0 hides it only
 * when variant is 1.
 */
package com.jaltenix.player;

import android.view.View;

import com.jaltenix.util.BitmapUtil;

final class ViewVisibilityClickListener implements View.OnClickListener {
    final com.jaltenix.player.MainView view;
    private final int position;
    private final int variant;

    ViewVisibilityClickListener(com.jaltenix.player.MainView paramMainView, int paramInt1, int paramInt2) {
        this.view = paramMainView;
        this.position = paramInt1;
        this.variant = paramInt2;
    }

    @Override
    public final void onClick(View paramView) {
        switch (this.position) {
            case 0:
                if (this.variant == 1) {
                    this.view.attentionFrame.setVisibility(View.GONE);
                }
                break;
            case 1:
                this.view.attentionFrame.setVisibility(View.GONE);
                break;
            case 2:
                this.view.attentionFrame.setVisibility(View.GONE);
                break;
            case 3:
                this.view.attentionFrame.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The bitmap is recycled on every click, even when the frame stays visible, for example at
        // position 0 with variant 0 or at an unknown position.
        BitmapUtil.recycle(this.view.attentionBitmap);
    }
}
