/*
 * Shared state for a fading view: the view, its alpha animation, and a hidden flag that
 * AnimationEndHider sets when the fade ends.
 */
package com.bririnix.reels.viewer;

import android.view.View;
import android.view.animation.AlphaAnimation;

public final class ViewFadeState {
    public final View view;
    public AlphaAnimation fadeAnimation;
    public boolean hidden;

    public ViewFadeState(View view) {
        this.view = view;
    }
}
