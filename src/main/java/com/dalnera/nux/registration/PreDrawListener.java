package com.dalnera.nux.registration;

import android.animation.LayoutTransition;
import android.view.ViewTreeObserver;

/**
 * Runs once, just before the first frame after a mode switch: the switch itself was laid out
 * without animation, so the container gets its layout transition back for later changes, and
 * the option buttons are brought in line with the new mode.
 */
final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final PhoneConfirmationController controller;

    PreDrawListener(PhoneConfirmationController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onPreDraw() {
        this.controller.container.getViewTreeObserver().removeOnPreDrawListener(this);
        this.controller.container.setLayoutTransition(new LayoutTransition());
        this.controller.updateOptionStates();
        return true;
    }
}
