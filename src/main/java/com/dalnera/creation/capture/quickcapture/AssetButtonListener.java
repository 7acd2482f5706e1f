package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.DragCallbacks;

/**
 * The post-capture sticker button: the sticker layer becomes the edit target, shown, so its
 * stickers take the finger, and the sticker tray opens.
 */
final class AssetButtonListener implements DragCallbacks {
    final PostCaptureEditor controller;

    AssetButtonListener(PostCaptureEditor controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onClick(View view) {
        StickerEventBus bus = this.controller.stickerEventBus;
        bus.post(StickerEvent.COMPOSE_STARTED);
        bus.setState(StickerEvent.VISIBLE);
        bus.openTray();
        return true;
    }
}
