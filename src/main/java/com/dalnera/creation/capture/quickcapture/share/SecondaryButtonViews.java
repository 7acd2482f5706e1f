package com.dalnera.creation.capture.quickcapture.share;

import android.view.View;

/**
 * The views of the share bar's secondary button: its container and the button in it.
 */
public class SecondaryButtonViews {
    public final View container;
    public final View button;

    public SecondaryButtonViews(View container, View button) {
        this.container = container;
        this.button = button;
    }
}
