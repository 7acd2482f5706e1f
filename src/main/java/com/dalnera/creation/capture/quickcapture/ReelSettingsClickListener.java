/*
 * Tap handler that opens the "reel_settings" screen as a transparent modal hosted by
 * ModalActivity, with an empty Bundle and the current user's id; it always returns true.
 */
package com.dalnera.creation.capture.quickcapture;

import android.os.Bundle;
import android.view.View;

import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.common.ui.widget.touch.TapHandler;

final class ReelSettingsClickListener extends TapHandler {
    final QuickCaptureController controller;

    ReelSettingsClickListener(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final boolean onTap(View view) {
        new TransparentModalRequest(ModalActivity.class, "reel_settings", new Bundle(), this.controller.activity, this.controller.userSession.userId).start(this.controller.activity);
        return true;
    }
}
