package com.dalnera.creation.capture.quickcapture.selfiesticker;

/**
 * Holds the selfie sticker preview of quick capture, whose current frame StickerPlacementTask
 * turns into a placed sticker.
 */
public class StickerHost {
    public final SelfieStickerController selfieController;

    public StickerHost(SelfieStickerController selfieController) {
        this.selfieController = selfieController;
    }
}
