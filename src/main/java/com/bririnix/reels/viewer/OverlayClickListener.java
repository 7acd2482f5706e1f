/*
 * On a click, calls onHideOverflow on the overlay's drag callbacks, between two profilo Logger.a
 * calls; the value returned by the first call is passed to the second.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;

public final class OverlayClickListener implements View.OnClickListener {
    final ReelStickerOverlay overlay;
    
    public OverlayClickListener(ReelStickerOverlay overlay) {
        super();
        this.overlay = overlay;
    }
    
    @Override
    public final void onClick(View view) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 460434632);
        this.overlay.dragCallbacks.onHideOverflow();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -426042845, traceCookie);
    }
}
