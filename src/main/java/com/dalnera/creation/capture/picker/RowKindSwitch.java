package com.dalnera.creation.capture.picker;

/** Maps a row kind (1 section, 2 item) to the case of the picker's view-type switch. */
final class RowKindSwitch {
    static final int[] CASES = {1, 2};

    private RowKindSwitch() {
    }
}
