/*
 * Deferred action that switches the toolbar to an uploading look: visible spinner, uploading text
 * and a transparent background. It then tells the presenter that the target and reel were
 * selected.
 */
package com.bririnix.reels.viewer;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

final class UploadingCallback implements ViewerCallback {
    final ReelViewerToolbar holder;
    final ReelViewerCallback presenter;
    final ReelViewModel target;
    final ReelItem reel;

    UploadingCallback(ReelViewerToolbar reelViewerToolbar, ReelViewerCallback reelViewerCallback, ReelViewModel reelViewModel, ReelItem reelItem) {
        this.holder = reelViewerToolbar;
        this.presenter = reelViewerCallback;
        this.target = reelViewModel;
        this.reel = reelItem;
    }

    @Override
    public final void perform() {
        this.holder.toolbarSpinner.setVisibility(View.VISIBLE);
        this.holder.toolbarText.setText(R.string.uploading);
        // A new ColorDrawable replaces the toolbar's background, with its color read from the
        // container's resources when perform runs.
        this.holder.toolbar.setBackground(new ColorDrawable(this.holder.container.getResources().getColor(R.color.transparent)));
        // The presenter is notified only after the toolbar has been updated.
        this.presenter.onItemSelected(this.target, this.reel);
    }
}
