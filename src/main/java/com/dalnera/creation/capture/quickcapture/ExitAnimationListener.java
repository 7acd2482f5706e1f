package com.dalnera.creation.capture.quickcapture;

import com.dalnera.ui.animation.AnimationEndListener;

/**
 * Once the text field has faded out after a commit, the committed text shows again on the canvas.
 */
final class ExitAnimationListener implements AnimationEndListener {
    final TextOverlayController controller;

    ExitAnimationListener(TextOverlayController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd() {
        if (this.controller.textDrawable != null) {
            this.controller.textDrawable.setVisible(true, false);
        }
    }
}
