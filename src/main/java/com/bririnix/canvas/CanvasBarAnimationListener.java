package com.bririnix.canvas;

import android.view.View;

import com.dalnera.ui.animation.AnimationListener;

final class CanvasBarAnimationListener implements AnimationListener {

    final TranslateAnimator canvas;

    CanvasBarAnimationListener(TranslateAnimator canvas) {
        this.canvas = canvas;
    }

    /**
     * Shows or hides the content view depending on the animation state, then notifies the end listener.
     */
    @Override
    public final void onAnimationComplete() {
        //CHECKSTYLE:OFF
        switch (AnimationStateMap.cases[canvas.animationState - 1]) {
            // After opening, the content rests at offset 0 and is visible. After closing, it sits
            // at contentOffset and is gone.
            case 1:
                canvas.contentView.setTranslationY(0.0f);
                canvas.contentView.setVisibility(View.VISIBLE);
                break;
            case 2:
                canvas.contentView.setTranslationY(canvas.contentOffset);
                canvas.contentView.setVisibility(View.GONE);
                break;
            default:
                //Do nothing
                break;
        }
        //CHECKSTYLE:ON
        canvas.endListener.onAnimationEnd();
    }

}
