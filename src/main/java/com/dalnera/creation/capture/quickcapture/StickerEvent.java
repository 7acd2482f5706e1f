package com.dalnera.creation.capture.quickcapture;

/**
 * The sticker layer's states and events, posted on the StickerEventBus.
 */
public enum StickerEvent {
    VISIBLE,
    HIDDEN,
    COMPOSE_STARTED,
    STICKER_ADDED
}
