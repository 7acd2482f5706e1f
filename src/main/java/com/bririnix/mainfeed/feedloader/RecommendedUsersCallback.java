/*
 * Hands the result of a suggested-users request to the feed adapter: the users from the response
 * on success, and null on failure. In both cases it then posts a ScrollNudgeEvent for suggested
 * users, so the nudge is raised whatever the outcome.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.api.SuggestedUsersResponse;
import com.bririnix.feed.nudge.NudgeType;
import com.bririnix.feed.suggested.ScrollNudgeEvent;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;

import java.util.List;

final class RecommendedUsersCallback extends ApiCallback {
    final RecommendedUsersRequestListener listener;

    RecommendedUsersCallback(RecommendedUsersRequestListener recommendedUsersRequestListener) {
        this.listener = recommendedUsersRequestListener;
    }

    @Override
    public final void onSuccess(Object response) {
        this.listener.fragment.feedAdapter.setSuggestedUsers(((SuggestedUsersResponse) response).payload.users);
        EventBus.instance.post(new ScrollNudgeEvent(NudgeType.SUGGESTED_USERS));
    }

    @Override
    public final void onFail(ApiError apiError) {
        // Null replaces any list set earlier rather than leaving it in place.
        this.listener.fragment.feedAdapter.setSuggestedUsers((List) null);
        EventBus.instance.post(new ScrollNudgeEvent(NudgeType.SUGGESTED_USERS));
    }
}
