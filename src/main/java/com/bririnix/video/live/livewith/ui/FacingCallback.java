/*
 * Result step of a camera switch: once SwitchCameraClickListener registers it, it reads the camera
 * position and updates the host's switch-camera label. Errors are ignored.
 */
package com.bririnix.video.live.livewith.ui;

import com.facebook.optic.bj;
import com.bririnix.camera.capture.ResultCallback;

/** Updates the facing of the camera during a switch. */
final class FacingCallback implements ResultCallback {
    final SwitchCameraClickListener listener;

    FacingCallback(final SwitchCameraClickListener s) {
        this.listener = s;
    }

    @Override
    public final void onError(final Exception exception) {
    }

    @Override
    public final void onResult(final Object o) {
        final boolean isFront = listener.camera.getCameraPosition() == bj.FRONT;
        // InvitationPopup ignores this call, so only AutoAcceptPopup reacts.
        listener.view.updateSwitchCameraLabel(isFront);
    }
}
