package com.bririnix.reels.ui.tray;

import android.view.View;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

/**
 * What a cell supplies to callers: its ring spinner and the view to use as the visual target.
 */
public interface ReelTarget {
    GradientSpinner getSpinner();

    View getTarget();

    /** The same view, under the name the viewer animator uses. */
    default View getView() {
        return getTarget();
    }
}
