/*
 * When the adapter's data changes, updates the scroll helper's state on the fragment's view:
 * LOADING while feedFetchHelper is still fetching, and LOADED otherwise.
 */
package com.bririnix.mainfeed.feedloader;

import android.database.DataSetObserver;
import android.view.View;

import com.dalnera.ui.state.ViewState;

final class FeedDataObserver extends DataSetObserver {
    final MainFeedFragment fragment;

    FeedDataObserver(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void onChanged() {
        View view = this.fragment.getView();
        // Without a fragment view there is nothing to update, so the change is ignored.
        if (view != null) {
            this.fragment.scrollHelper.updateState(view, this.fragment.feedFetchHelper.isFetching() ? ViewState.LOADING : ViewState.LOADED);
        }
    }
}
