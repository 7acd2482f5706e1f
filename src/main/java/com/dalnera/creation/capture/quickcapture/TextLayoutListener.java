package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.creation.capture.quickcapture.textoverlay.TextLayoutData;
import com.dalnera.ui.text.TextDrawable;

/**
 * Places the capture screen's text on the sticker layer once the layer has its size: centred, then
 * moved where the text stood on the capture screen. It runs once.
 */
final class TextLayoutListener implements View.OnLayoutChangeListener {
    final StickerEventBus bus;
    final TextDrawable textDrawable;
    final TextLayoutData textOverlay;
    final int drawableId;

    TextLayoutListener(StickerEventBus bus, TextDrawable textDrawable, TextLayoutData textOverlay, int drawableId) {
        this.bus = bus;
        this.textDrawable = textDrawable;
        this.textOverlay = textOverlay;
        this.drawableId = drawableId;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        this.bus.positionText(this.textDrawable);
        if (this.textOverlay.transform != null) {
            this.bus.drawableContainer.setTransform(this.drawableId, this.textOverlay.transform);
        }
    }
}
