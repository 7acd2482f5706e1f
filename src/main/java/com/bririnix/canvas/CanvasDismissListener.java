/*
 * Handles the end of the canvas translate animation: the state table maps the current
 * animationState to case 1 or 2, and any other state does nothing.
 */
package com.bririnix.canvas;

import com.dalnera.ui.animation.AnimationEndListener;

final class CanvasDismissListener implements AnimationEndListener {

    final TranslateAnimator canvas;

    CanvasDismissListener(TranslateAnimator canvas) {
        this.canvas = canvas;
    }

    /**
     * Returns the canvas to the idle state once the translate animation has ended.
     */
    @Override
    public final void onAnimationEnd() {
        //CHECKSTYLE:OFF
        switch (AnimationStateMap.cases[canvas.animationState - 1]) {
            case 1:
                // Case 1 is OPENING in AnimationStateMap; the state goes back to IDLE before
                // animateToOpenOnReady is called again.
                canvas.animationState = AnimationState.IDLE;
                canvas.animateToOpenOnReady();
                break;
            case 2:
                canvas.animationState = AnimationState.IDLE;
                // Case 2 is CLOSING; callback is optional, so when it is null the notification is
                // skipped.
                if (null != canvas.callback) {
                    canvas.callback.onClosed();
                }
                break;
            default:
                //Do nothing
                break;
        }
        //CHECKSTYLE:ON
    }

}
