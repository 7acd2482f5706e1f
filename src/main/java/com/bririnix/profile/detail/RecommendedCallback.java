/*
 * When a recommendation request succeeds, stores both ID lists from the response on the
 * SuggestionsController. If the activity is present and the fragment is resumed, it also refreshes
 * the action bar.
 */
package com.bririnix.profile.detail;

import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.user.recommended.RecommendedResponse;

final class RecommendedCallback extends ApiCallback {
    final SuggestionsController controller;

    RecommendedCallback(SuggestionsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(Object result) {
        RecommendedResponse response = (RecommendedResponse) result;
        this.controller.recommendedUserIds = response.recommendedIds;
        this.controller.suggestedUserIds = response.suggestedIds;
        // The cast below requires the activity to be an ActionBarActivity whenever this branch
        // runs.
        if (this.controller.activity != null && this.controller.fragment.isResumed()) {
            ((ActionBarActivity) this.controller.activity).getActionBarService().refresh();
        }
    }
}
