/*
 * Closes an attention hint overlay on click and records in the attention preferences that the hint
 * for the given position was seen. The position picks the preference key, and the frame is hidden
 * only for the positions handled below. The hint bitmap is recycled on every click, whatever the
 * position.
 */
package com.jaltenix.player;

import android.content.SharedPreferences;
import android.view.View;

import com.jaltenix.util.BitmapUtil;

final class AttentionHintClickListener implements View.OnClickListener {
    final MainView view;
    private final int position;
    private final int variant;

    AttentionHintClickListener(MainView paramMainView, int paramInt1, int paramInt2) {
        this.view = paramMainView;
        this.position = paramInt1;
        this.variant = paramInt2;
    }

    @Override
    public final void onClick(View paramView) {
        SharedPreferences.Editor localEditor = this.view.attentionPrefs.edit();
        switch (this.position) {
            case 0:
                // Position 0 counts only when variant is 1; any other variant leaves both the
                // preference and the frame untouched, but the bitmap is still recycled after the
                // switch.
                if (this.variant != 1) break;
                localEditor.putInt("attention_left", 1).commit();
                this.view.attentionFrame.setVisibility(View.GONE);
                break;
            case 1:
                 localEditor.putInt("attention_main", 1).commit();
                 this.view.attentionFrame.setVisibility(android.view.View.GONE);
                 break;
            case 2:
                localEditor.putInt("attention_right", 1).commit();
                this.view.attentionFrame.setVisibility(View.GONE);
                break;
            case 3:
                localEditor.putInt("attention_lyric", 1).commit();
                this.view.attentionFrame.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        BitmapUtil.recycle(this.view.attentionBitmap);
    }
}
