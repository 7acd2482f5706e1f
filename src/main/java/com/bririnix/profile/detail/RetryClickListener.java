package com.bririnix.profile.detail;

import android.view.View;

/**
 * The photos-of-you error state: a tap loads the photos again from the first page.
 */
final class RetryClickListener implements View.OnClickListener {
    final PhotosOfYouFragment fragment;

    RetryClickListener(PhotosOfYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PhotosOfYouFragment.refreshPhotos(this.fragment);
        PhotosOfYouFragment.updateViews(this.fragment);
    }
}
