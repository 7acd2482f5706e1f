package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

/**
 * The post-capture mute button: turns the captured video's sound off, or on again.
 */
final class MuteButtonListener extends TapHandler {
    final PostCaptureEditor controller;

    MuteButtonListener(PostCaptureEditor controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTap(View view) {
        this.controller.setSoundMuted(!this.controller.muteButton.isSelected());
        return true;
    }
}
