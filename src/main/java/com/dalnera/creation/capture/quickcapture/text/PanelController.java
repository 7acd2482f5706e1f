package com.dalnera.creation.capture.quickcapture.text;

import android.view.View;

/**
 * The tools panel of the text overlay editor (the format, alignment and background buttons):
 * TextOverlayController shows it, or hides it while a format with a background is being
 * emphasised.
 */
public class PanelController {
    public final View panel;

    public PanelController(View panel) {
        this.panel = panel;
    }
}
