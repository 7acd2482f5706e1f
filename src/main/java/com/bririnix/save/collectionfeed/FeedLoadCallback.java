/*
 * Turns collection feed load results into adapter contents. On failure it redraws the adapter, may
 * show a toast, and ends the load. On success a forced refresh first decides whether related media
 * show, clears the adapter's model, rows and row states, and re-adds media whose save is still
 * pending locally. The page's items are then appended and rows rebuilt. Both paths end with
 * finishLoad on the fragment; the other hooks do nothing.
 */
package com.bririnix.save.collectionfeed;

import android.widget.BaseAdapter;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaStore;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.save.collection.SavedMediaPage;
import com.bririnix.save.collections.SaveCollectionsAdapter;
import com.bririnix.save.target.SaveTargetType;
import com.bririnix.save.model.SavedItem;
import com.bririnix.save.state.CollectionTab;
import com.bririnix.save.state.SaveState;
import com.bririnix.store.PendingSave;
import com.bririnix.store.PendingSaveStore;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.offline.OfflineFeedToast;

import java.util.ArrayList;
import java.util.List;

final class FeedLoadCallback implements FeedLoadListener {
    /**
     * When true, the adapter is cleared and refilled before this page's items are added, instead
     * of the page being appended.
     */
    final boolean forceRefresh;
    final CollectionFeedFragment fragment;
    /**
     * Only gates the offline toast on a forced refresh; the failure toast checks the fragment's
     * shouldShowErrors instead.
     */
    final boolean showErrors;

    FeedLoadCallback(CollectionFeedFragment collectionFeedFragment, boolean forceRefresh, boolean showErrors) {
        this.fragment = collectionFeedFragment;
        this.forceRefresh = forceRefresh;
        this.showErrors = showErrors;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onPartialResponse(ActivityFeedResponse activityFeedResponse) {
    }

    @Override
    public final void onBackgroundFailure(ApiError fetchFailure) {
    }

    @Override
    public final void onFailure(ApiError apiError) {
        BaseAdapter adapter = this.fragment.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 958061444);
        // Nothing is cleared on failure, so the rows already in the model stay on screen.
        adapter.notifyDataSetChanged();
        if (CollectionFeedFragment.shouldShowErrors(this.fragment)) {
            Toast.makeText(this.fragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        }
        CollectionFeedFragment.finishLoad(this.fragment);
    }

    @Override
    public final void onResponse(ActivityFeedResponse activityFeedResponse) {
        SavedMediaPage savedMediaPage = (SavedMediaPage) activityFeedResponse;
        if (this.forceRefresh) {
            // Related media show only on the collection feed tab, outside grid mode, and when the
            // page reports it; the footer follows the same flag.
            this.fragment.showRelatedMedia = this.fragment.collectionTab == CollectionTab.COLLECTION_FEED
                    && this.fragment.adapter.feedMode != FeedConfig.GRID
                    && savedMediaPage.hasRelatedMedia;
            this.fragment.adapter.showFooter = this.fragment.showRelatedMedia;
            CollectionFeedFragment.updateLoading(this.fragment, false);
            // A page timestamp other than -1 triggers the offline toast, which receives that
            // timestamp.
            if (this.showErrors && savedMediaPage.timestamp != -1L && CollectionFeedFragment.shouldShowErrors(this.fragment)) {
                OfflineFeedToast.showOfflineFeedToast(this.fragment.getContext(), savedMediaPage.timestamp);
            }
            SaveCollectionsAdapter resetAdapter = this.fragment.adapter;
            // Clearing before anything is added makes a forced refresh replace the feed instead of
            // appending to it.
            resetAdapter.model.clear();
            resetAdapter.rows.clear();
            resetAdapter.rowStates.clear();
            if (PendingSaveStore.getInstance(this.fragment.userSession).pendingSaves.size() > 0) {
                // Put back media whose save is still pending locally
                SaveCollectionsAdapter saveCollectionsAdapter = this.fragment.adapter;
                PendingSaveStore pendingSaveStore = PendingSaveStore.getInstance(this.fragment.userSession);
                List<SavedItem> pendingItems = new ArrayList<>();
                for (PendingSave pendingSave : pendingSaveStore.getPendingSaves()) {
                    // A pending save with no type counts as media; an item is re-added only if the
                    // media store has it and the pending store still reports it SAVED.
                    if ((pendingSave.savedItemType != null ? pendingSave.savedItemType : SaveTargetType.MEDIA) == SaveTargetType.MEDIA) {
                        FeedItem feedItem = MediaStore.instance.getMedia(pendingSave.savedId);
                        if (feedItem != null && pendingSaveStore.getSaveStatus(feedItem) == SaveState.SAVED) {
                            pendingItems.add(new SavedItem(feedItem));
                        }
                    }
                }
                for (SavedItem savedItem : pendingItems) {
                    saveCollectionsAdapter.model.add(savedItem);
                }
                SaveCollectionsAdapter.rebuildItems(saveCollectionsAdapter);
            }
        }
        // The page's items are appended to the model after any re-added pending items.
        if (!savedMediaPage.items.isEmpty()) {
            SaveCollectionsAdapter pageAdapter = this.fragment.adapter;
            List<SavedItem> items = savedMediaPage.items;
            pageAdapter.model.addAll(items);
            SaveCollectionsAdapter.rebuildItems(pageAdapter);
        }
        SaveCollectionsAdapter adapter = this.fragment.adapter;
        // Rows are rebuilt once more after this flag is set, even when the page had no items.
        adapter.deferUntilLoaded = true;
        SaveCollectionsAdapter.rebuildItems(adapter);
        CollectionFeedFragment.finishLoad(this.fragment);
    }

    @Override
    public final void onFinish() {
    }
}
