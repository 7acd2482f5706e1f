package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Wraps the callback of a viewer closing into a tray cell: once the viewer has closed, the cell
 * that was hidden for the animation is bound again, then the wrapped callback hears the end.
 * Progress passes straight through.
 */
final class RecyclerRowTransitionCallback implements ViewerCallback {
    final ReelViewerAnimator animator;
    final RecyclerView recyclerView;
    final int position;
    final ViewerCallback callback;

    RecyclerRowTransitionCallback(ReelViewerAnimator animator, RecyclerView recyclerView, int position, ViewerCallback callback) {
        this.animator = animator;
        this.recyclerView = recyclerView;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void onProgress(float progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @Override
    public final void onComplete(boolean notifyTray, String reelId) {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        if (callback != null) {
            callback.onComplete(notifyTray, reelId);
        }
    }
}
