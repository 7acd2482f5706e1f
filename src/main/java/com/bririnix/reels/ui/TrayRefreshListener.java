/*
 * Viewer callback that redraws a whole tray when the viewer finishes, whether or not it succeeded.
 * It ignores progress.
 */
package com.bririnix.reels.ui;

final class TrayRefreshListener implements ViewerCallback {
    final ReelTrayAdapter reelTrayAdapter;

    TrayRefreshListener(ReelTrayAdapter adapter) {
        this.reelTrayAdapter = adapter;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onComplete(boolean success, String reelId) {
        this.reelTrayAdapter.notifyDataSetChanged();
    }
}
