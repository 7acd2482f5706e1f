package com.dalnera.creation.capture.quickcapture.text;

import com.dalnera.ui.text.TextBackgroundMode;

/**
 * Maps a TextBackgroundMode (from 1) to the background button's icon case in
 * TextBackgroundControl.setBackgroundMode: 1 off, 2 solid, 3 frosted.
 */
final class BackgroundModeSwitch {
    static final int[] cases = new int[3];

    static {
        cases[TextBackgroundMode.NONE - 1] = 1;
        cases[TextBackgroundMode.SOLID - 1] = 2;
        cases[TextBackgroundMode.FROST - 1] = 3;
    }

    private BackgroundModeSwitch() {
    }
}
