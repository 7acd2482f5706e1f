/*
 * Feeds pages of saved media into the picker's adapter as the feed loader reports them. A result
 * can first wipe the adapter's sections and cached view states, then reapply the user's
 * selections, then rebuild the rows and the empty state. In new-collection mode it also preselects
 * the items whose ids the hosting activity holds as a pending selection. A failure redraws what is
 * already held and shows a toast.
 */
package com.bririnix.save.collectionfeed;

import android.widget.BaseAdapter;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.save.activity.CreateCollectionActivity;
import com.bririnix.save.collection.SavedMediaPage;
import com.bririnix.save.mode.SaveMode;
import com.bririnix.save.model.SavedItem;
import com.bririnix.save.collections.RowIterator;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.ListWindow;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class PickerFeedLoadListener implements com.bririnix.feed.prefetch.FeedLoadListener {
    final AddToCollectionFeedFragment host;
    /**
     * When true, the next result replaces what the adapter holds instead of appending to it.
     */
    final boolean resetFirst;

    PickerFeedLoadListener(AddToCollectionFeedFragment addToCollectionFeedFragment, boolean resetFirst) {
        this.host = addToCollectionFeedFragment;
        this.resetFirst = resetFirst;
    }

    /**
     * Only onFailure and onResult act; the other loader callbacks are left empty.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onIntermediate(ActivityFeedResponse activityFeedResponse) {
    }

    @Override
    public final void onBackgroundFailure(ApiError backgroundFailure) {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onFailure(ApiError apiError) {
        BaseAdapter baseAdapter = this.host.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 804945974);
        // SavePickerAdapter overrides notifyDataSetChanged to rebuild its rows, so a failure still
        // redraws from the data already loaded.
        baseAdapter.notifyDataSetChanged();
        Toast.makeText(this.host.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        AddToCollectionFeedFragment.updateEmptyState(this.host);
    }

    @Override
    public final void onResult(ActivityFeedResponse activityFeedResponse) {
        SavedMediaPage savedMediaPage = (SavedMediaPage) activityFeedResponse;
        // selectedItems is not cleared, so choices made before a refresh survive it and are
        // reapplied below.
        if (this.resetFirst) {
            SavePickerAdapter adapter = this.host.adapter;
            adapter.sections.clear();
            adapter.mediaStates.clear();
            adapter.sectionStates.clear();
        }
        if (!savedMediaPage.items.isEmpty()) {
            SavePickerAdapter adapter = this.host.adapter;
            List<SavedItem> items = savedMediaPage.items;
            for (SavedItem savedItem : items) {
                // View states recreated after a reset start unselected, so items still in
                // selectedItems, matched by media id, are marked again before the rows are
                // rebuilt.
                if (adapter.selectedItems.containsKey(savedItem.media.id)) {
                    adapter.createViewState(savedItem.media).isSelected = true;
                }
            }
            adapter.sections.addItems(items);
            SavePickerAdapter.rebuild(adapter);
        }
        if (this.host.tabMode == SaveMode.ADD_TO_NEW_COLLECTION) {
            SavePickerAdapter adapter = this.host.adapter;
            // The ids come from the hosting CreateCollectionActivity, so this cast holds only in
            // new-collection mode.
            List selectedIds = Collections.unmodifiableList(((CreateCollectionActivity) this.host.getActivity()).pendingSelection.mediaIds);
            Iterator it = new RowIterator(adapter.sections);
            while (it.hasNext()) {
                ListWindow row = (ListWindow) it.next();
                // end is inclusive: a row with start 3 and end 5 covers indices 3, 4 and 5, which
                // is end - start + 1 = 3 items.
                for (int i = 0; i < row.end - row.start + 1; i++) {
                    SavedItem savedItem = (SavedItem) row.items.get(row.start + i);
                    FeedItem media = savedItem.media;
                    // Every loaded row is checked, not just the new page; put() replaces any
                    // existing entry, so repeated results leave one entry per id.
                    if (selectedIds.contains(media.id)) {
                        adapter.createViewState(media).isSelected = true;
                        adapter.selectedItems.put(media.id, savedItem);
                    }
                }
            }
            SavePickerAdapter.rebuild(adapter);
            ((ActionBarActivity) this.host.getActivity()).getActionBarService().refresh();
        }
        SavePickerAdapter savePickerAdapter = this.host.adapter;
        // loadedOnce is set before the last rebuild, so from here on an empty result hides the
        // header and the load-more row appears only if hasMoreItems is true.
        savePickerAdapter.loadedOnce = true;
        SavePickerAdapter.rebuild(savePickerAdapter);
        AddToCollectionFeedFragment.updateEmptyState(this.host);
    }
}
