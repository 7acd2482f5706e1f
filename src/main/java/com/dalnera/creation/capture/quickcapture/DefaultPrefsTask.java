package com.dalnera.creation.capture.quickcapture;

import android.view.View;

/**
 * The focus of the capture preview (CaptureUiController's focusController): while active, the
 * focus indicator may show over the preview; reset takes it away. The camera shows it inactive.
 */
public class DefaultPrefsTask {
    final View indicator;
    boolean active;

    public DefaultPrefsTask(View indicator) {
        this.indicator = indicator;
    }

    public final void setActive(boolean active) {
        this.active = active;
        if (!active) {
            reset();
        }
    }

    /** No focus point is shown. */
    public final void reset() {
        if (this.indicator != null) {
            this.indicator.setVisibility(View.GONE);
        }
    }
}
