/*
 * Receives the user picked in the audience dialog and hands that user to the dashboard fragment's
 * audience helper. It reaches the fragment through the click listener and that listener's list
 * adapter.
 */
package com.bririnix.reels.dashboard;

import com.bririnix.audience.AudienceSelectionListener;
import com.bririnix.audience.AudienceEntryPoint;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.user.account.User;
import com.bririnix.reels.fragment.ReelDashboardFragment;

final class AudienceSelectionCallback implements AudienceSelectionListener {
    final AudienceDialogClickListener owner;

    AudienceSelectionCallback(AudienceDialogClickListener audienceDialogClickListener) {
        this.owner = audienceDialogClickListener;
    }

    @Override
    public final void onAudienceSelected(User user) {
        ReelDashboardFragment reelDashboardFragment = this.owner.owner.reelsFragment;
        // A fresh LoaderHelper is built for each selection from the fragment's context and loader
        // manager. The entry point passed on is AUDIENCE_DIALOG, not the one the dialog was opened
        // with.
        reelDashboardFragment.audienceHelper.handleUserSelected(new LoaderHelper(reelDashboardFragment.getContext(), reelDashboardFragment.getLoaderManager()), user, reelDashboardFragment, AudienceEntryPoint.AUDIENCE_DIALOG);
    }
}
