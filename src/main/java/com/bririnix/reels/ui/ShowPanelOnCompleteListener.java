package com.bririnix.reels.ui;

import android.view.View;

import com.bririnix.reels.ui.tray.ReelTarget;

final class ShowPanelOnCompleteListener implements ViewerCallback {
    final ReelViewerAnimator tray;
    final ReelTarget panel;

    ShowPanelOnCompleteListener(ReelViewerAnimator tray, ReelTarget panel) {
        this.tray = tray;
        this.panel = panel;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onComplete(boolean success, String reelId) {
        // The panel's target is shown whether or not the viewer succeeded. Progress is ignored.
        this.panel.getTarget().setVisibility(View.VISIBLE);
    }
}
