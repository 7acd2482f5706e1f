/*
 * Cycles the text background on each tap: it reads the current mode from the control and passes
 * the next mode back through setBackgroundMode.
 */
package com.dalnera.creation.capture.quickcapture.text;

import android.view.View;

import com.dalnera.common.ui.widget.touch.DragCallbacks;
import com.dalnera.ui.text.TextBackgroundMode;

/**
 * A tap on the background button steps the text's background: none, solid, frosted, then none
 * again.
 */
final class BackgroundClickListener implements DragCallbacks {
    final TextBackgroundControl control;

    BackgroundClickListener(TextBackgroundControl control) {
        this.control = control;
    }

    @Override
    public final boolean onTap(View view) {
        int mode = this.control.backgroundMode;
        int next;
        if (mode == TextBackgroundMode.SOLID) {
            next = TextBackgroundMode.FROST;
        } else if (mode == TextBackgroundMode.FROST) {
            next = TextBackgroundMode.NONE;
        } else {
            next = TextBackgroundMode.SOLID;
        }
        this.control.setBackgroundMode(next, true);
        return true;
    }
}
