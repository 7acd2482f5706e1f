/*
 * Preview callback that removes itself from the controller's camera on its first call and ignores
 * the frame bytes.
 */
package com.dalnera.creation.capture.quickcapture;

import com.facebook.optic.cm;

final class PictureCallback implements cm {
    final PreviewCallbackRegistration registration;

    PictureCallback(PreviewCallbackRegistration previewCallbackRegistration) {
        this.registration = previewCallbackRegistration;
    }

    @Override
    public final void a(byte[] bArr) {
        this.registration.controller.camera.removePreviewCallback(this);
    }
}
