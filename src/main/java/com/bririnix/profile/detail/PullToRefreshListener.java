/*
 * Each click puts the list into its loading state and then asks the photos-of-you fragment to
 * reload, between two Logger.a calls that share the value the first one returns.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.ui.widget.refresh.RefreshableListView;

/**
 * Pull to refresh of the photos-of-you list: shows the list's spinner and reloads the first page.
 */
final class PullToRefreshListener implements View.OnClickListener {
    final PhotosOfYouFragment fragment;
    final RefreshableListView listView;

    PullToRefreshListener(PhotosOfYouFragment fragment, RefreshableListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1520671386);
        // The loading state is set before refreshPhotos starts, so the list is already loading
        // when the reload begins.
        this.listView.setIsLoading(true);
        PhotosOfYouFragment.refreshPhotos(this.fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -829040261, traceId);
    }
}
