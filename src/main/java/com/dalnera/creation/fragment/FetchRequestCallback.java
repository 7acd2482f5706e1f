package com.dalnera.creation.fragment;

import com.bririnix.feed.api.FeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

/**
 * The fetch of the media being edited: its one item goes to the edit screen, a failure shows the
 * retry.
 */
final class FetchRequestCallback extends ApiCallback<FeedResponse> {
    final EditMediaFragment fragment;

    FetchRequestCallback(EditMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FeedResponse response) {
        if (response.items == null || response.items.isEmpty()) {
            this.fragment.onMediaLoadFailed();
        } else {
            this.fragment.onMediaLoaded(response.items.get(0));
        }
    }

    @Override
    public void onFail(ApiError<FeedResponse> error) {
        this.fragment.onMediaLoadFailed();
    }
}
