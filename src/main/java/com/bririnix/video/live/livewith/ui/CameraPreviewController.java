/*
 * Owns the two co-broadcast popups, an InvitationPopup with a decline label and an
 * AutoAcceptPopup, and starts the camera preview shown in either. CameraPreviewListener calls
 * startCamera when a host's texture is available. The open result then flows through
 * CameraOpenCallback and CameraSizeCallback, which attaches SwitchCameraClickListener.
 */
package com.bririnix.video.live.livewith.ui;

import android.content.Context;
import android.view.View;

import com.facebook.optic.bj;
import com.facebook.optic.bl;
import com.bririnix.android.R;
import com.bririnix.camera.capture.CameraController;

/** Controls the popup for cobroadcast invitation. */
public final class CameraPreviewController {
    public final View rootView;

    public final Context context;
    public final InvitationPopup invitationPopup;
    public final AutoAcceptPopup autoAcceptPopup;

    public CameraPreviewController(final View view) {
        context = view.getContext();
        rootView = view;
        final InvitationPopup invitationPopup = new InvitationPopup(context);
        invitationPopup.cancelButton.setText(context.getString(R.string.live_decline_cobroadcast_invite));
        this.invitationPopup = invitationPopup;
        this.autoAcceptPopup = new AutoAcceptPopup(context);
    }

    public final void dismissPopups() {
        InvitationPopup invPopup = invitationPopup;
        invPopup.popupWindow.setTouchInterceptor(null);
        invPopup.popupWindow.dismiss();
        AutoAcceptPopup autPopup = autoAcceptPopup;
        autPopup.popupWindow.setTouchInterceptor(null);
        autPopup.popupWindow.dismiss();
        // The auto-accept click listeners are removed so the hidden popup's buttons no longer
        // reach their handlers. The invitation popup's buttons get fresh listeners on each
        // InvitationPopup.show.
        autPopup.switchCameraView.setOnClickListener(null);
        autPopup.cancelView.setOnClickListener(null);
    }

    public final void startCamera(final CameraPreviewHost who, final CameraController frag, final int width, final int height) {
        final bj pos = bj.FRONT;
        final int displayRotation = 0;
        final bl qual = bl.HIGH;
        // Opens the camera straight into the host's SurfaceTexture at the given width and height
        // with a fixed rotation of 0, passing the same quality value twice.
        frag.openCameraWithTexture(who.getPreviewTexture().getSurfaceTexture(), pos, displayRotation, width, height, qual, qual, new CameraOpenCallback(this, frag, who));
    }
}
