package com.dalnera.creation.capture.quickcapture.selfiesticker;

import android.view.View;

/**
 * Shows the selfie sticker's preview again once the new frame shape has been laid out: the preview
 * stays hidden meanwhile so the old shape does not flash.
 */
final class HideRunnable implements Runnable {
    final SelfieStickerController controller;

    HideRunnable(SelfieStickerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.textureView != null) {
            this.controller.textureView.setVisibility(View.VISIBLE);
        }
    }
}
