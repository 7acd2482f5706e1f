/*
 * Updates the capture view's focus indicator from the state passed to a. SUCCESS and FAILED swap
 * in their drawables, and CANCELLED clears the background. EXCEPTION reports a sampled error and
 * clears it. FOCUSING sizes the indicator, places the focus cursor at the given point and shows
 * the focusing drawable.
 */
package com.dalnera.creation.capture;

import android.graphics.Point;
import android.view.ViewGroup;

import com.facebook.optic.ck;
import com.facebook.optic.cl;
import com.bririnix.android.R;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.experiments.AccessExperiments;

final class FocusStateListener implements cl {
    final InAppCaptureView captureView;

    FocusStateListener(InAppCaptureView collapsingTabCapture) {
        this.captureView = collapsingTabCapture;
    }

    @Override // com.facebook.optic.cl
    public final void a(ck focusState, Point point) {
        switch (focusState) {
            case SUCCESS:
                this.captureView.focusIndicator.setDrawable(R.drawable.ic_focus_focused);
                return;
            case FAILED:
                this.captureView.focusIndicator.setDrawable(R.drawable.ic_focus_failed);
                return;
            case CANCELLED:
                this.captureView.focusIndicator.setBackground(null);
                return;
            case EXCEPTION:
                ErrorLogger.getInstance().reportSampled("InAppCaptureView.CameraFocusError", "Exception when focusing camera.", false, 1000);
                this.captureView.focusIndicator.setBackground(null);
                return;
            case FOCUSING:
                // The indicator is square, a quarter of the shorter preview side, using integer
                // division. A 1080 by 1920 preview gives 1080 / 4 = 270 pixels.
                int focusIndicatorSize = Math.min(this.captureView.camera.getPreviewWidth(), this.captureView.camera.getPreviewHeight()) / 4;
                this.captureView.focusIndicator.getLayoutParams().width = focusIndicatorSize;
                this.captureView.focusIndicator.getLayoutParams().height = focusIndicatorSize;
                this.captureView.focusIndicator.requestLayout();
                float[] mutableNormalisedFocusPoint = {point.x, point.y};
                // Unless the skipFocusPointMapping experiment is on, transformFocusPoint rewrites
                // this array in place, so the same array holds the mapped point afterwards.
                if (!AccessExperiments.skipFocusPointMapping.getValue().booleanValue()) {
                    this.captureView.camera.transformFocusPoint(mutableNormalisedFocusPoint);
                }
                // Subtracting half the cursor size centres the cursor on the point. A point at
                // (500, 300) with a 100 by 100 cursor gives margins (450, 250).
                int xPos = (int) (mutableNormalisedFocusPoint[0] - (this.captureView.focusCursor.getWidth() / 2));
                int yPos = (int) (mutableNormalisedFocusPoint[1] - (this.captureView.focusCursor.getHeight() / 2));
                ((ViewGroup.MarginLayoutParams) this.captureView.focusCursor.getLayoutParams()).setMargins(xPos, yPos, 0, 0);
                this.captureView.focusIndicator.setDrawable(R.drawable.ic_focus_focusing);
                return;
            default:
                return;
        }
    }
}
