package com.dalnera.creation.capture.quickcapture;

/**
 * Told when the user picks a contact's picture while editing captured media. The capture
 * controllers (PostCaptureEditor, EditController, StickerEventBus) only hand it on; none of
 * them calls it, and CameraSession gives none.
 */
public interface ContactMyPicClickListener {
}
