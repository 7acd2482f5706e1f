package com.bririnix.reels.ui.tray;

import android.graphics.RectF;
import android.view.View;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

/**
 * Exposes a reel's bounds, ring spinner and view, and controls for starting and stopping its
 * pulse.
 */
public interface ReelHost {
    RectF getBounds();

    GradientSpinner getSpinner();

    /** The same ring spinner as getSpinner(), which the implementers write. */
    default GradientSpinner getRingSpinner() {
        return getSpinner();
    }

    View getView();

    void startPulse();

    void stopPulse();
}
