package com.dalnera.creation.capture.quickcapture.picker;

import android.content.Intent;

/**
 * The result of the older recipient picker screen, carried through the capture state machine.
 */
public final class RecipientPickerResultLegacy {
    public final int resultCode;
    public final Intent data;

    public RecipientPickerResultLegacy(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
