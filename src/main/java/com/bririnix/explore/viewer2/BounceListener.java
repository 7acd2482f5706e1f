/*
 * Copies a bouncy button's scale onto the viewer's thumbnail: the scale goes to both axes and also
 * sets the alpha.
 */
package com.bririnix.explore.viewer2;

import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiCallback;

final class BounceListener implements BouncyUfiCallback {
	final ImmersiveViewer viewer;
	
    BounceListener(ImmersiveViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onScaleChanged(float scale, boolean attached) {
        this.viewer.thumbnail.setScaleX(scale);
        this.viewer.thumbnail.setScaleY(scale);
        // When attached, alpha becomes the larger of the scale and the current alpha, capped at 1,
        // so it never drops; e.g. current 0.6 with scale 0.4 stays 0.6. Otherwise alpha is the
        // scale itself.
        this.viewer.thumbnail.setAlpha(attached ? (float) Math.min(Math.max((double) scale, (double) this.viewer.thumbnail.getAlpha()), 1.0d) : scale);
    }
}
