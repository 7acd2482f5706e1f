package com.dalnera.creation.capture.quickcapture.text;

import com.dalnera.ui.text.TextSizing;

/**
 * Maps a format's sizing kind (TextSizing.PER_LINE, FIXED; from 1) to the case of
 * TextFormatter.applyFormat that handles it: 1 sizes every line, 2 keeps the base size.
 */
final class SizingKindSwitch {
    static final int[] cases = new int[2];

    static {
        cases[TextSizing.PER_LINE - 1] = 1;
        cases[TextSizing.FIXED - 1] = 2;
    }

    private SizingKindSwitch() {
    }
}
