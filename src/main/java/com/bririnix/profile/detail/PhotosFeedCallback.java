package com.bririnix.profile.detail;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.profile.feed.ProfileFeedResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;

/**
 * Load listener of one page of the photos-of-you feed. A refresh replaces the grid's media,
 * another page is appended; the empty view and spinner follow the loader at start and finish.
 */
final class PhotosFeedCallback implements FeedLoadListener {
    final PhotosOfYouFragment fragment;
    final boolean refresh;

    PhotosFeedCallback(PhotosOfYouFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onBackgroundFailure(ApiError error) {
    }

    @Override
    public final void onBackgroundSuccess(ActivityFeedResponse response) {
    }

    @Override
    public final void onStart() {
        PhotosOfYouFragment.updateViews(this.fragment);
    }

    @Override
    public final void onFinish() {
        PhotosOfYouFragment.updateViews(this.fragment);
    }

    @Override
    public final void onFailure(ApiError error) {
        // 0 is Toast.LENGTH_SHORT; the error view offers a retry.
        if (this.fragment.isVisible()) {
            Toast.makeText(this.fragment.getContext(), R.string.request_error, Toast.LENGTH_SHORT).show();
        }
        PhotosOfYouFragment.updateViews(this.fragment);
    }

    @Override
    public final void onSuccess(ActivityFeedResponse response) {
        ProfileFeedResponse page = (ProfileFeedResponse) response;
        if (this.refresh) {
            this.fragment.adapter.loader.clear();
        }
        if (page.items != null) {
            this.fragment.adapter.loader.addItems(page.items);
        }
        PhotosOfYouFragment.updateViews(this.fragment);
    }
}
