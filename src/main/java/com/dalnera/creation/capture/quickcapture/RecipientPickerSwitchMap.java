package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.navigation.Destination;

final class RecipientPickerSwitchMap {
    static final int[] destinationSwitchMap = new int[Destination.values().length];

    static {
        // RECIPIENT_PICKER maps to 1 and every other ordinal stays 0. NoSuchFieldError is
        // swallowed so that a missing constant leaves its entry 0.
        try {
            destinationSwitchMap[Destination.RECIPIENT_PICKER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
