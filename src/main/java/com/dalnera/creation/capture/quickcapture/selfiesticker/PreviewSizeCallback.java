/*
 * Receives the camera size chosen when SelfieStickerController opens the camera and applies it to
 * the controller. It stores the size's height-to-width ratio and gives the masking texture view
 * the content dimensions so it recomputes its transform.
 */
package com.dalnera.creation.capture.quickcapture.selfiesticker;

import android.hardware.Camera;

import com.bririnix.camera.capture.CameraOpenResultCallback;
import com.dalnera.ui.widget.textureview.MaskingTextureView;

final class PreviewSizeCallback implements CameraOpenResultCallback {
    final SelfieStickerController controller;

    PreviewSizeCallback(SelfieStickerController selfieStickerController) {
        this.controller = selfieStickerController;
    }

    @Override // com.bririnix.camera.capture.CameraOpenResultCallback
    public final void onSuccess(Object result) {
        Camera.Size size = (Camera.Size) result;
        // Float division keeps the fraction: a 640 by 480 size gives 0.75, where integer division
        // would give 0.
        this.controller.aspectRatio = ((float) size.height) / ((float) size.width);
        MaskingTextureView maskingTextureView = this.controller.textureView;
        int height = size.height;
        int width = size.width;
        maskingTextureView.contentHeight = height;
        maskingTextureView.contentWidth = width;
        maskingTextureView.updateTransform();
    }

    @Override // com.bririnix.camera.capture.CameraOpenResultCallback
    public final void onError(Exception exc) {
    }
}
