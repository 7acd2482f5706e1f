package com.dalnera.creation.capture.assets.model.catalog;

import com.dalnera.model.sticker.Sticker;

/**
 * The stickers that the capture screen makes itself rather than fetching them from the asset
 * catalog; a placed one is sent with the story like any catalog sticker.
 */
public final class StickerCatalog {
    private static final Sticker SELFIE = new Sticker();

    private StickerCatalog() {
    }

    /** The sticker made from a selfie taken on the sticker tray. */
    public static Sticker selfieSticker() {
        return SELFIE;
    }
}
