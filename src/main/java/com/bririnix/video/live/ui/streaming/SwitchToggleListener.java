/*
 * Keeps the capture screen's action label and share button in step with the switch. Checked shows
 * the share label with the button at full opacity; unchecked shows the discard label with the
 * button at half opacity.
 */
package com.bririnix.video.live.ui.streaming;

import com.dalnera.ui.widget.switchbutton.OnToggleListener;

final class SwitchToggleListener implements OnToggleListener {
    final LiveCaptureScreen screen;

    SwitchToggleListener(LiveCaptureScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean onToggle(boolean checked) {
        this.screen.updateActionLabel(checked);
        this.screen.shareButton.setAlpha(checked ? 1.0f : 0.5f);
        return true;
    }
}
