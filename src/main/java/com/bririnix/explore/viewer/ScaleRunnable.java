/*
 * Starts the reveal: grows the foreground to full height and darkens the background to 0.65 alpha.
 */
package com.bririnix.explore.viewer;

final class ScaleRunnable implements Runnable {
    final LoadingDialog loadingDialog;

    ScaleRunnable(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void run() {
        this.loadingDialog.foregroundAnimator.scaleY(1.0f);
        this.loadingDialog.backgroundAnimator.alpha(0.65f);
    }
}
