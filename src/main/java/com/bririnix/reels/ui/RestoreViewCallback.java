package com.bririnix.reels.ui;

import android.view.View;

/**
 * Shows again the row item view that was hidden while the viewer closed into it.
 */
final class RestoreViewCallback implements ViewerCallback {
    final ReelViewerAnimator animator;
    final View itemView;

    RestoreViewCallback(ReelViewerAnimator animator, View itemView) {
        this.animator = animator;
        this.itemView = itemView;
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final void onComplete(boolean notifyTray, String reelId) {
        itemView.setVisibility(View.VISIBLE);
    }
}
