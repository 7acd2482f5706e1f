/*
 * Ends the selfie screen flash by restoring the window's default brightness and fading the flash
 * overlay to transparent over 300 ms. The animator is kept on the SelfieFlashHelper so that a
 * later run can cancel it.
 */
package com.dalnera.creation.capture.quickcapture;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

final class DimScreenRunnable implements Runnable {
    final /* synthetic */ QuickCaptureController this$0;

    DimScreenRunnable(QuickCaptureController quickCaptureController) {
        this.this$0 = quickCaptureController;
    }

    @Override
    public final void run() {
        SelfieFlashHelper flashHelper = this.this$0.selfieFlashHelper;
        View view = this.this$0.selfieFlashOverlay;
        // The overlay's context must be an Activity, or this cast throws.
        Window window = ((Activity) view.getContext()).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 clears any brightness override, so the window follows the user's preferred brightness
        // again.
        attributes.screenBrightness = -1.0f;
        window.setAttributes(attributes);
        // A still-running fade is cancelled first, so two animators never drive the alpha at once.
        if (flashHelper.animator != null && flashHelper.animator.isRunning()) {
            flashHelper.animator.cancel();
        }
        // The fade starts from the current alpha, so a partly faded overlay does not jump back to
        // opaque.
        flashHelper.animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{view.getAlpha(), 0.0f});
        flashHelper.animator.setDuration(300);
        flashHelper.animator.addListener(new DimAnimatorListener(flashHelper, view));
        flashHelper.animator.start();
    }
}
