package com.dalnera.creation.capture.quickcapture;

import android.view.View;

/**
 * Once the shutter has faded out for text editing, it is made invisible so it takes no touches.
 */
final class EnterAnimationListener implements com.dalnera.ui.animation.AnimationEndListener {
    final TextOverlayController controller;

    EnterAnimationListener(TextOverlayController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd() {
        this.controller.shutterContainer.setVisibility(View.INVISIBLE);
    }
}
