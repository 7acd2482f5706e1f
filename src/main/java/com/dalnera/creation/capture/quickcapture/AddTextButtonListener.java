package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.DragCallbacks;
import com.dalnera.ui.animation.AnimationBuilder;

/**
 * The post-capture text button: the camera's text overlay becomes the edit target and opens its
 * field over the media, empty, where a new text is typed; Done places it beside the texts placed
 * before (DoneButtonListener). The palette and the eyedropper colour the text.
 */
final class AddTextButtonListener implements DragCallbacks {
    final PostCaptureEditor controller;

    AddTextButtonListener(PostCaptureEditor controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onClick(View view) {
        TextOverlayController textOverlay = this.controller.cameraSession.textOverlay;
        this.controller.setCurrentTarget(textOverlay);
        textOverlay.show();
        textOverlay.onDrawableChanged(0, null);
        textOverlay.setActive(true);
        // The palette shows with the eyedropper's tool beside it; their colour goes to the text.
        AnimationBuilder.show(true, this.controller.palettePager, this.controller.editController.paletteIndicator,
                this.controller.cameraSession.eyedropper.colorPickerTool);
        return true;
    }
}
