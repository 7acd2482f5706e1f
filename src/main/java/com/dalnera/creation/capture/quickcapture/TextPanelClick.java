/*
 * Long-press handler on the panel that only reruns updateTextAlignment on the capture controller's
 * text overlay, and returns true so the press counts as consumed.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

final class TextPanelClick extends TapHandler {
    final GradientBackground owner;

    TextPanelClick(GradientBackground owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.owner.holder.controller.captureController.textOverlay.updateTextAlignment();
        return true;
    }
}
