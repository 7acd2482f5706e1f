/*
 * Each event empties the controller's recommended and suggested user id collections and then
 * refreshes the action bar. The refresh only happens when an activity is attached and either the
 * fragment is resumed or the themeUtilNpeEnabled experiment is off.
 */
package com.bririnix.profile.detail;

import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.experiments.AccessExperiments;

final class RecommendedUsersChangedListener implements EventReceiver {
    final SuggestionsController controller;

    RecommendedUsersChangedListener(SuggestionsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(Event event) {
        if (this.controller.recommendedUserIds != null) {
            this.controller.recommendedUserIds.clear();
        }

        if (this.controller.suggestedUserIds != null) {
            this.controller.suggestedUserIds.clear();
        }

        // When the experiment is on, a fragment that is not resumed skips the refresh. The cast
        // requires the attached activity to be an ActionBarActivity.
        if (this.controller.activity != null && (this.controller.fragment.isResumed() || !AccessExperiments.themeUtilNpeEnabled.getValue().booleanValue())) {
            ((ActionBarActivity) this.controller.activity).getActionBarService().refresh();
        }

    }
}
