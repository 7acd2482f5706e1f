/*
 * Adapts an AnimationEndListener to the AnimationFinishedListener interface, so a finished
 * animation calls the wrapped callback's onAnimationEnd.
 */
package com.bririnix.direct.ui;

import com.dalnera.ui.animation.AnimationEndListener;
import com.dalnera.ui.animation.AnimationFinishedListener;

final class AnimationEndDelegate implements AnimationFinishedListener {
    final AnimationEndListener callback;

    AnimationEndDelegate(AnimationEndListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationFinished() {
        this.callback.onAnimationEnd();
    }
}
