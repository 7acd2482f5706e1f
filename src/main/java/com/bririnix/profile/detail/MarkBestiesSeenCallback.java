package com.bririnix.profile.detail;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.errorreporting.ErrorLogger;

/**
 * The answer to telling the server that the viewer has seen a profile's favorites-only media
 * (FavoritesTabClickListener). Nothing on screen depends on it; a refusal is reported with the
 * profile it was for.
 */
public final class MarkBestiesSeenCallback extends ApiCallback<ActivityFeedResponse> {
    private final ProfilePresenter presenter;

    public MarkBestiesSeenCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(ApiError<ActivityFeedResponse> error) {
        String userId = this.presenter.adapter.user != null ? this.presenter.adapter.user.id : null;
        ErrorLogger.softReport("mark_besties_media_seen", "failed for user " + userId);
    }
}
