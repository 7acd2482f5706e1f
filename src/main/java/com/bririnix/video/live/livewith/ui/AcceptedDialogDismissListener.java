package com.bririnix.video.live.livewith.ui;

import android.widget.PopupWindow;

import com.bririnix.video.live.livewith.controller.InviteResponseHandler;

/**
 * Answers a request-to-join acceptance when its popup closes: joined when the countdown ran out,
 * declined when the viewer cancelled or tapped outside.
 */
public final class AcceptedDialogDismissListener implements PopupWindow.OnDismissListener {
    final CameraPreviewController controller;
    final InviteResponseHandler responseHandler;

    public AcceptedDialogDismissListener(CameraPreviewController controller, InviteResponseHandler responseHandler) {
        this.controller = controller;
        this.responseHandler = responseHandler;
    }

    @Override
    public final void onDismiss() {
        AutoAcceptPopup popup = this.controller.autoAcceptPopup;
        if (popup.progressAnimator != null) {
            popup.progressAnimator.removeAllListeners();
            popup.progressAnimator.cancel();
        }
        this.responseHandler.respond(popup.autoAccepted);
    }
}
