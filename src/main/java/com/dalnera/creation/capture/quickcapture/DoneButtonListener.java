package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

/**
 * The done button of an edit (text, drawing, sticker): ends editing the current target and brings
 * the post-capture controls back. A text being typed is placed on the media first.
 */
final class DoneButtonListener extends TapHandler {
    final QuickCaptureController3 controller;

    DoneButtonListener(QuickCaptureController3 controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTap(View view) {
        Object target = this.controller.currentTarget;
        if (target instanceof TextOverlayController && ((TextOverlayController) target).state == OverlayState.EDITING) {
            TextOverlayController.commitTextToDrawable((TextOverlayController) target);
            ((TextOverlayController) target).finishEditing(true);
        }
        this.controller.onExit(target);
        return true;
    }
}
