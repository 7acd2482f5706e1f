/*
 * Every callback that runs for the collections list, start, failure, finish or a received page,
 * ends in updateEmptyState, so the empty view tracks the loader at each step. onSuccess writes the
 * page into the fragment's listAdapter before that update, replacing or extending the collections
 * according to the flag given at construction. The background callbacks do nothing.
 */
package com.bririnix.save.collectionfeed;

import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.save.collection.SavedCollectionsPage;
import com.bririnix.save.collections.CollectionsAdapter;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.common.api.base.ApiError;

import java.util.Collections;
import java.util.List;

/**
 * Receives a page of the saved collections list. A reset page replaces the shown collections,
 * any other page is appended; the empty view follows the loader's state throughout.
 */
final class ShowCaptionEvent implements FeedLoadListener<SavedCollectionsPage> {
    final SavedCollectionsFragment fragment;
    /**
     * Fixed when the listener is made, so every page this listener receives is handled the same
     * way.
     */
    final boolean reset;

    ShowCaptionEvent(SavedCollectionsFragment fragment, boolean reset) {
        this.fragment = fragment;
        this.reset = reset;
    }

    /**
     * Left empty: only the callbacks below touch the fragment.
     */
    @Override
    public void onBackgroundFailure(ApiError<SavedCollectionsPage> failure) {
    }

    @Override
    public void onBackgroundSuccess(SavedCollectionsPage page) {
    }

    @Override
    public void onFailure(ApiError<SavedCollectionsPage> error) {
        SavedCollectionsFragment.updateEmptyState(this.fragment);
    }

    @Override
    public void onFinish() {
        SavedCollectionsFragment.updateEmptyState(this.fragment);
    }

    @Override
    public void onStart() {
        SavedCollectionsFragment.updateEmptyState(this.fragment);
    }

    @Override
    public void onSuccess(SavedCollectionsPage page) {
        // A page without a list counts as empty: on reset that clears the adapter, otherwise
        // nothing is appended.
        List<SavedCollection> collections = page.collections != null ? page.collections : Collections.<SavedCollection>emptyList();
        CollectionsAdapter adapter = this.fragment.listAdapter;
        if (this.reset) {
            adapter.setCollections(collections);
        } else {
            // This writes to the adapter's list directly, so rebuildItems must follow to recompute
            // what the adapter shows; the reset branch goes through setCollections instead.
            adapter.collections.addAll(collections);
            CollectionsAdapter.rebuildItems(adapter);
        }
        SavedCollectionsFragment.updateEmptyState(this.fragment);
    }
}
