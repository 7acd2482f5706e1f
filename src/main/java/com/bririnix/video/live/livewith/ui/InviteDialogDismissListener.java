/*
 * When the invitation popup closes, reads its accepted flag and hands it to the response handler
 * as the viewer's answer.
 */
package com.bririnix.video.live.livewith.ui;

import android.widget.PopupWindow;

import com.bririnix.video.live.livewith.controller.InviteResponseHandler;

/** Answers the host's invitation when its popup closes, with whether the viewer confirmed. */
public final class InviteDialogDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Used only to reach its invitation popup, which holds the answer.
     */
    final CameraPreviewController controller;
    final InviteResponseHandler responseHandler;

    public InviteDialogDismissListener(CameraPreviewController controller, InviteResponseHandler responseHandler) {
        this.controller = controller;
        this.responseHandler = responseHandler;
    }

    @Override
    public final void onDismiss() {
        // The flag is read when the popup closes, not when this listener is made, so the answer is
        // the popup's state at closing.
        this.responseHandler.respond(this.controller.invitationPopup.accepted);
    }
}
