package com.dalnera.ui.animation;

/**
 * A view that an {@link AnimatorHolder} scales out (a product tag icon): it follows each scale step
 * and hears the end of the transition.
 */
public interface ScaleOutListener extends TransitionListener {
    void onScaleUpdate(float scale);
}
