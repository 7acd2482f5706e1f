package com.bririnix.reels.ui;

import android.view.View;

import com.bririnix.reels.ui.tray.ReelTarget;

/**
 * Shows again the avatar that was hidden while the viewer closed into it.
 */
final class RestoreTargetCallback implements ViewerCallback {
    final ReelViewerAnimator animator;
    final ReelTarget target;

    RestoreTargetCallback(ReelViewerAnimator animator, ReelTarget target) {
        this.animator = animator;
        this.target = target;
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final void onComplete(boolean notifyTray, String reelId) {
        target.getTarget().setVisibility(View.VISIBLE);
    }
}
