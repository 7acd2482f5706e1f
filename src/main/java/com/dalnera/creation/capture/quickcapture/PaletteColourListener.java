package com.dalnera.creation.capture.quickcapture;

import com.dalnera.ui.widget.drawing.ColourSelectionListener;

/**
 * Hands a colour picked on the post-capture palette to the target being edited (the drawing or
 * the sticker layer).
 */
final class PaletteColourListener implements ColourSelectionListener {
    final PostCaptureEditor controller;

    PaletteColourListener(PostCaptureEditor controller) {
        this.controller = controller;
    }

    @Override
    public final void onColourSelected(int colour) {
        PostCaptureEditor.applyColour(this.controller, colour);
    }
}
