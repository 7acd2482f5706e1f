// SHELL
package com.dalnera.creation.capture.quickcapture.picker;

public class RecipientPickerResultLegacy {
}
