package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Runs the overlay that a capture lays over the live camera (its sticker, gif or drawing, whose
 * logging context is the media stack's active overlay): its view shows it, its animation pauses
 * while text is edited over it and resumes after, and a camera switch redraws it.
 */
public class CaptureOverlayController {
    public final OverlayView overlayView;

    public CaptureOverlayController(OverlayView overlayView) {
        this.overlayView = overlayView;
    }

    public final boolean isShowing() {
        return this.overlayView.isShown() && this.overlayView.getDrawable() != null;
    }

    /** Stops an animated overlay where it is. */
    public final void pause() {
        Drawable drawable = this.overlayView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    public final void resume() {
        Drawable drawable = this.overlayView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    /** The view the overlay is drawn in, over the camera preview. */
    public static class OverlayView extends ImageView {
        public OverlayView(Context context) {
            super(context);
        }

        /** Lays the overlay out and draws it again, over a preview that changed (a switched camera). */
        public final void refresh() {
            requestLayout();
            invalidate();
        }
    }
}
