/*
 * Builds a tooltip from the given TooltipBuilder, stores it in the capture view's tooltip field
 * and shows it; as a Runnable it can be posted to run later.
 */
package com.dalnera.creation.capture;

import com.bririnix.tooltip.TooltipBuilder;

public final class CameraOpenRunnable implements Runnable {
    final InAppCaptureView captureView;
    final TooltipBuilder sessionProvider;

    public CameraOpenRunnable(InAppCaptureView cameraView, TooltipBuilder sessionProvider) {
        this.captureView = cameraView;
        this.sessionProvider = sessionProvider;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.captureView.tooltip = this.sessionProvider.build();
        this.captureView.tooltip.show();
    }
}
