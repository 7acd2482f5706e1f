/*
 * Copies a bouncy-button scale callback onto a target view, using the same factor for both axes
 * and for alpha.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiCallback;

final class BounceScaleListener implements BouncyUfiCallback {
    View target;

    public BounceScaleListener(final View target) {
        this.target = target;
    }
    
    @Override
    public final void onScaleChanged(final float scale, final boolean transparent) {
        this.target.setScaleX(scale);
        this.target.setScaleY(scale);
        // When transparent is true, alpha never drops below its current value and is capped at 1:
        // scale 0.8 at alpha 0.5 gives 0.8, and scale 1.2 gives 1.0. Otherwise alpha simply equals
        // scale.
        this.target.setAlpha(transparent ? ((float)Math.min(Math.max((double)scale, (double)this.target.getAlpha()), 1.0)) : scale);
    }
}
