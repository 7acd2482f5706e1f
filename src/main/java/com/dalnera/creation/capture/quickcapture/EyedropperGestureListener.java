/*
 * Drags the eyedropper magnifier by each scroll step and samples the colour again at its new
 * place; it does nothing until EyedropperClickListener has set the magnifier icon and the preview
 * bitmap.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Moves the eyedropper's magnifier with the finger and samples the colour under its tip at each
 * step.
 */
final class EyedropperGestureListener extends GestureDetector.SimpleOnGestureListener {
    final EyedropperController controller;

    EyedropperGestureListener(EyedropperController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        // Takes the down event so that the scroll events of the same touch are reported.
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        EyedropperController eyedropper = this.controller;
        if (eyedropper.magnifierIcon == null || eyedropper.previewBitmap == null) {
            return false;
        }
        // EyedropperClickListener sets this back to false each time the magnifier opens.
        eyedropper.moved = true;
        // The scroll distance is the old position minus the new one, so subtracting it follows the
        // finger: a 10px move right gives distanceX -10 and adds 10 to translationX.
        eyedropper.setTranslationX(eyedropper.translationX - distanceX);
        eyedropper.setTranslationY(eyedropper.translationY - distanceY);
        eyedropper.sampleColor();
        return true;
    }
}
