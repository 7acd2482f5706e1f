package com.dalnera.creation.capture.quickcapture;

/**
 * The editing tools of a captured item in quick capture: its stickers and text (the sticker bus),
 * its drawing (the edit controller) and its branded content tag and link (the more options
 * controller). The preview saves and restores what each holds when the shown item changes.
 */
public class QuickCaptureEditor {
    public final StickerEventBus captureController;
    public final EditController editController;
    public final BrandedContentTagController moreOptionsController;

    public QuickCaptureEditor(StickerEventBus captureController, EditController editController, BrandedContentTagController moreOptionsController) {
        this.captureController = captureController;
        this.editController = editController;
        this.moreOptionsController = moreOptionsController;
    }
}
