package com.dalnera.creation.capture.quickcapture.text;

import com.dalnera.ui.text.TextStyle;

/**
 * Maps a format's letter case kind (TextStyle.CAPS, AS_TYPED; from 1) to the case of
 * TextFormatter.applyFormat that handles it: 1 upper-cases, 2 restores the typed case.
 */
final class FormatKindSwitch {
    static final int[] cases = new int[2];

    static {
        cases[TextStyle.CAPS - 1] = 1;
        cases[TextStyle.AS_TYPED - 1] = 2;
    }

    private FormatKindSwitch() {
    }
}
