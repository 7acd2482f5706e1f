package com.dalnera.common.ui.widget.spinner;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

/**
 * Plays the loading turn of a story avatar's ring: attach it to the ring, then start it. The ring
 * turns once and stands still again.
 */
public final class SpinnerController {
    /** One turn at the ring's usual speed. */
    private static final int TURN_MS = 1000;

    private final GradientSpinner spinner;

    private SpinnerController(GradientSpinner spinner) {
        this.spinner = spinner;
    }

    public static SpinnerController attach(GradientSpinner spinner) {
        return new SpinnerController(spinner);
    }

    public void start() {
        spinner.startLoading(TURN_MS);
    }
}
