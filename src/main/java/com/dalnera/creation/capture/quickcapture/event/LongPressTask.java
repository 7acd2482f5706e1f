package com.dalnera.creation.capture.quickcapture.event;

/**
 * State machine event: a long press on the preview; the handler checks whether it may record.
 */
public final class LongPressTask {
}
