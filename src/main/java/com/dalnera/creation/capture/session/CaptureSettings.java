package com.dalnera.creation.capture.session;

/**
 * The capture settings that a story item's options dialog (ReelDialogHelper) hands on to the
 * story camera when the item is reshared; the reel dashboard makes one for its dialogs. No
 * setting is read from it yet.
 */
public class CaptureSettings {
}
