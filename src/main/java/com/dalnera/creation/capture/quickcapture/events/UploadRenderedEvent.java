package com.dalnera.creation.capture.quickcapture.events;

/**
 * State machine event: the media to upload has been rendered.
 */
public final class UploadRenderedEvent {
}
