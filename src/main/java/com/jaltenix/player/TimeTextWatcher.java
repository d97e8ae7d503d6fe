/*
 * Turns seconds typed into the start or end field into a marker position in pixels and redraws,
 * but only for the field that has focus.
 */
package com.jaltenix.player;

import android.text.Editable;
import android.text.TextWatcher;

final class TimeTextWatcher implements TextWatcher {
    TimeTextWatcher(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The focus check means that text set by FieldRefreshRunnable on an unfocused field never
        // feeds back into the marker.
        if (owner.startText.hasFocus()) {
            try {
                // Input that does not parse, such as an empty field or a lone minus sign, leaves
                // the position as it was.
                owner.startPos = owner.waveform.secondsToPixels(
                        Double.parseDouble(owner.startText.getText().toString()));
                owner.updateDisplay();
            } catch (NumberFormatException e) {
            }
        }
        if (owner.endText.hasFocus()) {
            try {
                owner.endPos = owner.waveform.secondsToPixels(
                        Double.parseDouble(owner.endText.getText().toString()));
                owner.updateDisplay();
            } catch (NumberFormatException e) {
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    final FileCut owner;
}
