package com.dalnera.creation.capture.sticker.asset;

/**
 * The built-in stickers of the camera, each with the id it is added and logged under.
 */
public enum StickerAsset {
    POLLING("polling_sticker");

    private final String id;

    StickerAsset(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
