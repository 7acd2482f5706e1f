/*
 * Click handler that reloads the topical explore feed unless a load is already running, and
 * brackets the work with start and end profiling logger markers.
 */
package com.bririnix.explore.feed;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ClickListener implements View.OnClickListener {

    final TopicalExploreFragment owner;

    ClickListener(TopicalExploreFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        int marker = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -707281030);
        // The isLoading guard keeps repeated taps from starting overlapping requests.
        if (!owner.isLoading()) {
            TopicalExploreFragment.refreshTopicalExplore(owner, owner.exposureLogger.startRequest(16449538), true);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2087949640, marker);
    }
}
