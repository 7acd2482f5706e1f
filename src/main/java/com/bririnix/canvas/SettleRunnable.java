/*
 * When run, animates the owner's content view from its current vertical translation back to zero.
 */
package com.bririnix.canvas;

final class SettleRunnable implements Runnable {
    final OverlayController owner;

    SettleRunnable(OverlayController overlayController) {
        this.owner = overlayController;
    }

    @Override
    public final void run() {
        OverlayController overlayController = this.owner;
        overlayController.animator.animateTo(overlayController.animator.contentView.getTranslationY(), 0.0f);
    }
}
