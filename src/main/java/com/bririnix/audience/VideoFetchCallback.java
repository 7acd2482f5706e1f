/*
 * Receives the nux assets response. On success it stores the thumbnail and video URLs, loads the
 * thumbnail into the cover and creates the FavoritesVideoSource that enables playback. On failure
 * it shows a toast and leaves videoSource null.
 */
package com.bririnix.audience;

import android.widget.Toast;

import com.bririnix.audience.model.NuxAssetsResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class VideoFetchCallback extends ApiCallback {
    final FavoritesNuxFragment fragment;

    public VideoFetchCallback(FavoritesNuxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFail(ApiError error) {
        Toast.makeText(this.fragment.getContext(), "Failed to retrieve video.", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object object) {
        NuxAssetsResponse response = (NuxAssetsResponse) object;
        this.fragment.thumbnailUrl = response.thumbnailUrl;
        this.fragment.videoUrl = response.videoUrl;
        this.fragment.coverButton.setUrl(this.fragment.thumbnailUrl);
        this.fragment.videoSource = new FavoritesVideoSource(this.fragment, this.fragment.videoUrl);
    }
}
