/*
 * Handles the carousel's see-all tap: it logs the tap, then opens the full invite screen on top of
 * the current fragment stack.
 */
package com.bririnix.feed.ad;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.invites.analytics.InviteAnalyticsEvent;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.share.facebook.FacebookInviteEntryPoint;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.util.fragment.FragmentFactory;

final class SeeAllClickListener implements View.OnClickListener {
    final SuggestedInvitesState state;

    SeeAllClickListener(SuggestedInvitesState state) {
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        int tracerReentrancy_onClick = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 752500894);
        SuggestedInvitesState state = this.state;
        // Position 0 and no contact, because the tap is for the whole row rather than one card.
        SuggestedInvitesState.logEvent(state, InviteAnalyticsEvent.SEE_ALL_TAP, 0, null);
        // host must be set on the shared state before any tap, because the back stack request is
        // built from it.
        BackStackRequest backStackRequest = new BackStackRequest(state.host);
        // The new fragment gets the current access token and the feed entry point, not the NETEGO
        // one used in card events.
        backStackRequest.fragment = FragmentFactory.instance.createInviteFragment(FacebookSession.getAccessToken(), FacebookInviteEntryPoint.FEED);
        backStackRequest.commit(BackStackTransition.DEFAULT);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 437438699, tracerReentrancy_onClick);
    }
}
