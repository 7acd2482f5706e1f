/*
 * Attached only when the nux is shown; on the first scroll state change it calls
 * SuggestionPrefs.markNuxDismissed for the session and then removes itself.
 */
package com.bririnix.netego.carousel;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

import com.dalnera.service.session.UserSession;

final class OneShotScrollListener
extends OnScrollListener {
    final UserSession userSession;

    OneShotScrollListener(UserSession userSession) {
        this.userSession = userSession;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        SuggestionPrefs.markNuxDismissed(this.userSession);
        // Removing itself makes later scroll events skip the call.
        recyclerView.removeOnScrollListener(this);
    }
}
