/*
 * Sets up a spring move of a view from a saved screen position and size to its new layout, run
 * once just before the view is first drawn there. It removes itself, offsets and scales the view
 * so it looks as it did at the starting point, then drives the owner's spring from 0 to 1 with the
 * owner as listener.
 */
package com.bririnix.canvas.playback;

import android.view.ViewTreeObserver;

final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final PhotoActionController owner;

    PreDrawListener(PhotoActionController photoActionController) {
        this.owner = photoActionController;
    }

    @Override
    public final boolean onPreDraw() {
        this.owner.animatedView.getViewTreeObserver().removeOnPreDrawListener(this);
        int[] topLeft = new int[2];
        this.owner.animatedView.getLocationOnScreen(topLeft);
        // Each offset is the old position minus the new one. A view that started at (100, 300) and
        // is laid out at (20, 100) gets a translation of (80, 200), which puts it back where it
        // began.
        float leftChange = (float) (this.owner.startLocation[0] - topLeft[0]);
        float topChange = (float) (this.owner.startLocation[1] - topLeft[1]);
        if (this.owner.startSize != null) {
            float scaleX = ((float) this.owner.startSize[0]) / ((float) this.owner.animatedView.getWidth());
            float scaleY = ((float) this.owner.startSize[1]) / ((float) this.owner.animatedView.getHeight());
            // A top-left pivot keeps scaling from moving that corner. For example, a saved size of
            // 200 by 100 on a 400 by 400 view gives scales of 0.5 and 0.25.
            this.owner.animatedView.setPivotX(0.0f);
            this.owner.animatedView.setPivotY(0.0f);
            this.owner.animatedView.setScaleX(scaleX);
            this.owner.animatedView.setScaleY(scaleY);
        }
        this.owner.animatedView.setTranslationX(leftChange);
        this.owner.animatedView.setTranslationY(topChange);
        this.owner.spring.setCurrentValue(0.0d, true).addListener(this.owner).setEndValue(1.0d);
        // Returning true lets this draw go ahead with the offsets applied.
        return true;
    }
}
