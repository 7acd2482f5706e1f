/*
 * Click handler for the auto-accept popup's switch-camera button: it spins the button half a turn
 * and taps the preview texture, where CameraSizeCallback may have attached a
 * SwitchCameraClickListener.
 */
package com.bririnix.video.live.livewith.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;

/**
 * Rotates the switch camera button and forwards the click to the camera preview.
 */
public final class AutoAcceptSwitchListener implements View.OnClickListener {
    final AutoAcceptPopup popup;

    public AutoAcceptSwitchListener(final AutoAcceptPopup autoPopup) {
        this.popup = autoPopup;
    }

    @Override
    public final void onClick(final View view) {
        int traceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1800997955);
        // Ignored when the popup is not showing, so a late click on a dismissed popup does
        // nothing.
        if (this.popup.popupWindow.isShowing()) {
            this.popup.switchCameraView.animate().rotationBy(-180.0f).start();
            this.popup.previewTexture.callOnClick();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1637957163, traceEntry);
    }
}
