package com.dalnera.common.ui.widget.touch;

import android.view.View;

/**
 * A DragState listener for taps. A tap reaches onTap, which by default hands it on to
 * onSingleTap, then handleTap, then onHelpClicked: a subclass overrides the one it names. Returns
 * true when the tap was handled.
 */
public abstract class TapHandler implements DragCallbacks {
    @Override
    public boolean onTap(View view) {
        return onSingleTap(view);
    }

    public boolean onSingleTap(View view) {
        return handleTap(view);
    }

    public boolean handleTap(View view) {
        return onHelpClicked(view);
    }

    public boolean onHelpClicked(View view) {
        return false;
    }
}
