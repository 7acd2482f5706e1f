package com.bririnix.canvas;

import com.dalnera.ui.animation.AnimationUpdateListener;

final class CanvasAnimationUpdateListener implements AnimationUpdateListener {

    final TranslateAnimator canvas;

    CanvasAnimationUpdateListener(TranslateAnimator canvas) {
        this.canvas = canvas;
    }

    /**
     * Fades the canvas background in or out as the translate animation progresses.
     */
    @Override
    public final void onAnimationUpdate(final float value) {
        //CHECKSTYLE:OFF
        switch (AnimationStateMap.cases[canvas.animationState - 1]) {
            // value * 256, capped at 255, becomes the alpha byte of a black background. For example, 0.5 gives
            // 128, which is 0x80000000.
            case 1:
                if (!canvas.fadeDisabled) {
                    canvas.backgroundView.setBackgroundColor(Math.min(255, (int) (value * 256.0F)) << 24);
                }
                break;
            case 2:
                if (!canvas.fadeDisabled) {
                    // This fades the opposite way. For example, 0.25 gives 192, which is
                    // 0xC0000000.
                    canvas.backgroundView.setBackgroundColor(Math.min(255, (int) ((1.0F - value) * 256.0F)) << 24);
                }
                break;
            default:
                //Do nothing
                break;
        }
        //CHECKSTYLE:ON
    }

}
