/*
 * Adapts a TipsOverlayController's dismiss call to the Runnable interface, so running it dismisses
 * that controller's overlay.
 */
package com.bririnix.reels.viewer;

final class DismissOverlayRunnable implements Runnable {
    final TipsOverlayController controller;
    
    DismissOverlayRunnable(TipsOverlayController controller) {
        super();
        this.controller = controller;
    }
    
    @Override
    public final void run() {
        this.controller.dismiss();
    }
}
