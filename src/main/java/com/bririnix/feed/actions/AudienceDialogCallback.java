/*
 * Bridges an audience picker back to the feed: when a user is chosen, the host's audience dialog
 * helper is shown for that user. It gets a new loader helper built from the host fragment's
 * context and loader manager.
 */
package com.bririnix.feed.actions;

import com.bririnix.audience.AudienceSelectionListener;
import com.bririnix.audience.AudienceEntryPoint;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.user.account.User;

final class AudienceDialogCallback implements AudienceSelectionListener {
    final FeedItemHost host;

    AudienceDialogCallback(FeedItemHost host) {
        this.host = host;
    }

    @Override
    public final void onAudienceSelected(User user) {
        this.host.audienceDialogHelper.show(new LoaderHelper(this.host.fragment.getContext(), this.host.fragment.getLoaderManager()), user, this.host.fragment, AudienceEntryPoint.AUDIENCE_DIALOG);
    }
}
