/*
 * Gesture listener for the audio button: a tap gives key haptic feedback and flips the owner's
 * muted state, and a long press gives long-press feedback and turns audio-only mode on.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.dalnera.common.ui.widget.gesture.TapAndLongPressListener;

final class HapticTouchListener extends TapAndLongPressListener {
    final AudioControls owner;

    HapticTouchListener(AudioControls audioControls) {
        this.owner = audioControls;
    }

    @Override // com.dalnera.common.ui.widget.gesture.TapAndLongPressListener
    public final boolean onTap(View view) {
        this.owner.audioButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        // Toggles from the current owner.muted value, so repeated taps alternate between muted and
        // unmuted.
        this.owner.setMuted(!this.owner.muted);
        // Returning true reports the tap as handled.
        return true;
    }

    @Override // com.dalnera.common.ui.widget.gesture.TapAndLongPressListener
    public final void onLongPress(View view) {
        this.owner.audioButton.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // Always passes true; this listener never turns audio-only mode off.
        this.owner.setAudioOnly(true);
    }
}
