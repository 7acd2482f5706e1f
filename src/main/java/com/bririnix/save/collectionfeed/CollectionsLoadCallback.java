/*
 * Receives the results of a saved-collections load for SaveCollectionsFragment and updates its
 * footer, results list, empty view and collection adapter. onDataLoaded marks the footer as
 * loaded, then either shows the empty state or merges the page into the adapter. The merge goes
 * through the per-user CollectionCache when the cache experiment is on, and straight into the
 * adapter list otherwise. onFailure can show a failed footer whose click reloads through
 * RetryClickListener. The other callbacks do nothing.
 */
package com.bririnix.save.collectionfeed;

import android.view.View;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.save.collection.SavedCollectionsPage;
import com.bririnix.save.collections.CollectionPickerAdapter;
import com.bririnix.save.model.CollectionCache;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.widget.spinner.LoadingState;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

final class CollectionsLoadCallback implements FeedLoadListener
{
    final SaveCollectionsFragment owner;
    /**
     * True when this load should replace what is shown. It clears the adapter list in the uncached
     * path, is passed to the cache as its replace flag, and is required for onFailure to show the
     * error footer.
     */
    final boolean replaceExisting;

    CollectionsLoadCallback(final SaveCollectionsFragment owner, final boolean replaceExisting) {
        super();
        this.owner = owner;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public final void onBackgroundFailure(final ApiError fetchError) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFailure(final ApiError apiError) {
        // Only replacing loads report failure, and only once the feed controller has left its
        // INITIAL state; any other failure leaves the views unchanged.
        if (this.replaceExisting && this.owner.feedController.state != LoadState.INITIAL) {
            this.owner.footer.setLoadingStatus(LoadingState.FAILED);
            this.owner.resultsView.setVisibility(View.GONE);
            this.owner.footer.setOnClickListener(new RetryClickListener(this));
        }
    }

    @Override
    public final void onLoadResponse(final ActivityFeedResponse activityFeedResponse) {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onDataLoaded(final ActivityFeedResponse activityFeedResponse) {
        boolean hasSinceTime = false;
        final SavedCollectionsPage savedCollectionsPage = (SavedCollectionsPage)activityFeedResponse;
        this.owner.footer.setLoadingStatus(LoadingState.LOADED);
        this.owner.resultsView.setVisibility(View.VISIBLE);
        // An empty page shows the fragment's empty state and then hides emptyView; the adapter and
        // the cache are left untouched.
        if (savedCollectionsPage.collections.isEmpty()) {
            SaveCollectionsFragment.showEmptyState(this.owner);
            this.owner.emptyView.setVisibility(View.GONE);
        }
        else {
            this.owner.updateLayout();
            if (AccessExperiments.collectionsCacheEnabled.getValue()) {
                final CollectionCache forUser = CollectionCache.forUser(this.owner.userSession);
                final SavedCollectionsPage savedCollectionsPage2 = savedCollectionsPage;
                final List<SavedCollection> items = savedCollectionsPage2.collections;
                // A timestamp of -1 means none; e.g. a timestamp of 1500 gives hasSinceTime true,
                // while -1 keeps it false.
                if (savedCollectionsPage2.timestamp != -1L) {
                    hasSinceTime = true;
                }
                forUser.addPage(items, hasSinceTime, this.replaceExisting);
                final List<SavedCollection> unmodifiableList = Collections.unmodifiableList(CollectionCache.forUser(this.owner.userSession).cachedCollections);
                final CollectionPickerAdapter collectionsAdapter = this.owner.collectionsAdapter;
                // Append cached collections that the adapter does not show yet
                final HashSet set = new HashSet();
                // The merge is by id and keeps adapter order. With adapter ids A, B and cache A,
                // B, C, only C is appended, and the set also stops an id repeated in the cache
                // from being added twice.
                for (final SavedCollection savedCollection : collectionsAdapter.collections) {
                    set.add(savedCollection.id);
                }
                for (final SavedCollection o : unmodifiableList) {
                    if (!set.contains(o.id)) {
                        collectionsAdapter.collections.add(o);
                        set.add(o.id);
                    }
                }
                collectionsAdapter.notifyDataSetChanged();
            }
            else {
                final CollectionPickerAdapter collectionsAdapter2 = this.owner.collectionsAdapter;
                final List<SavedCollection> list = savedCollectionsPage.collections;
                // Without the cache, a replacing load swaps the whole list for this page, while
                // other loads append it even if ids repeat.
                if (this.replaceExisting) {
                    collectionsAdapter2.collections.clear();
                }
                collectionsAdapter2.collections.addAll(list);
                collectionsAdapter2.notifyDataSetChanged();
            }
        }
    }
}
