package com.dalnera.creation.capture.quickcapture;

import android.view.View;

/**
 * Keeps touches under the top inset of the capture screen (the status bar area over the host
 * view) from starting the text page drag: topInset is read once from the host view, and
 * pastTopInset says whether the last touch started below it.
 */
public class InsetHelper {
    /** The view whose top edge is the inset. */
    public static final class Host {
        public final View view;

        public Host(View view) {
            this.view = view;
        }
    }

    public final Host host;
    public float topInset;
    public boolean pastTopInset;

    public InsetHelper(View hostView) {
        this.host = new Host(hostView);
    }
}
