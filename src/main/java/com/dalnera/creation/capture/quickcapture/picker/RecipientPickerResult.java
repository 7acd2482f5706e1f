package com.dalnera.creation.capture.quickcapture.picker;

import android.content.Intent;

/**
 * The result of the recipient picker, carried through the capture state machine.
 */
public final class RecipientPickerResult {
    public final int resultCode;
    public final Intent data;

    public RecipientPickerResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
