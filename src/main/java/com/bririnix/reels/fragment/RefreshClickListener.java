/*
 * Refreshes the reels feed on click. It switches the list into its loading state, then sends a
 * REFRESH request that includes the session preloader's reel ids and timestamps. ReelFetchCallback
 * handles the response; its onFinish clears the loading state again.
 */
package com.bririnix.reels.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.api.ReelRequests;
import com.bririnix.reels.prefetch.ReelMediaPreloader;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.api.request.RequestType;
import com.dalnera.ui.widget.refresh.RefreshableListView;

final class RefreshClickListener implements View.OnClickListener {
    final ReelVerticalListFragment fragment;

    RefreshClickListener(ReelVerticalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Click trace marker, closed at the end with the returned id.
        int traceID = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1941557939);
        ((RefreshableListView)fragment.getListView()).setIsLoading(true);
        ReelVerticalListFragment fragment = this.fragment;
        // The preloaded ids and timestamps are read from the same per-session preloader instance.
        String itemName = ReelMediaPreloader.getInstance(fragment.userSession).getPreloadedReelIds();
        String itemName2 = ReelMediaPreloader.getInstance(fragment.userSession).getPreloadedReelTimestamps();
        ApiRequest request = ReelRequests.fetchReels(fragment.userSession, RequestType.REFRESH, itemName, itemName2);
        request.callback = new ReelFetchCallback(fragment);
        // Scheduled through the fragment, so the request is tied to that fragment.
        fragment.schedule(request);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 306797242, traceID);
    }
}
