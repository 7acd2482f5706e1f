package com.dalnera.creation.capture.quickcapture;

import com.dalnera.ui.text.TextAlignment;

/**
 * Switch case tables of the text overlay: its states (by value minus one, the overlay state table)
 * and the text alignments (by ordinal: LEFT 1, CENTER 2, RIGHT 3).
 */
final class SwitchMaps {
    static final int[] overlayStates = OverlayStateSwitchMap.states;
    static final int[] messageParserOrdinals = new int[TextAlignment.values().length];

    static {
        messageParserOrdinals[TextAlignment.LEFT.ordinal()] = 1;
        messageParserOrdinals[TextAlignment.CENTER.ordinal()] = 2;
        messageParserOrdinals[TextAlignment.RIGHT.ordinal()] = 3;
    }

    private SwitchMaps() {
    }
}
