package com.bririnix.reels.ui;

import android.view.View;

final class ShowViewOnCompleteListener implements ViewerCallback {
    final ReelViewerAnimator tray;
    final View view;

    ShowViewOnCompleteListener(ReelViewerAnimator tray, View view) {
        this.tray = tray;
        this.view = view;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onComplete(boolean success, String reelId) {
        // Shown whether or not the viewer succeeded. Progress is ignored.
        this.view.setVisibility(View.VISIBLE);
    }
}
