/*
 * Each FeedLoadListener callback writes load flags and cursors onto the ProfileFragment that the
 * loader's fragmentHolder points to. onStart raises feedLoading and clears feedFailed. onFinish
 * lowers feedLoading and the fragment's loading state. Success and failure both mark the tab's
 * source as loaded, but only once the fragment has a grid adapter.
 */
package com.bririnix.profile.feed;

import com.bririnix.feed.api.FeedResponse;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.profile.detail.ProfileFragment;
import com.dalnera.common.api.base.ApiError;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a page of one profile tab's feed (ProfileFeedLoader) to the profile screen: a first load
 * replaces the tab's media, a later page is added after it. When the load only checks for
 * updates, a first page that starts with the media already shown changes nothing.
 */
final class ProfileFeedCallback implements FeedLoadListener<FeedResponse> {
    private final ProfileFeedLoader loader;
    private final boolean isFirstLoad;
    private final boolean checkForUpdates;

    ProfileFeedCallback(ProfileFeedLoader loader, boolean isFirstLoad, boolean checkForUpdates) {
        this.loader = loader;
        this.isFirstLoad = isFirstLoad;
        this.checkForUpdates = checkForUpdates;
    }

    /**
     * The fragment is looked up on every call rather than stored, so each callback reaches
     * whatever fragment the holder has at that moment.
     */
    private ProfileFragment fragment() {
        return this.loader.fragmentHolder.fragment;
    }

    @Override
    public void onStart() {
        fragment().feedLoading = true;
        fragment().feedFailed = false;
    }

    @Override
    public void onBackgroundSuccess(FeedResponse response) {
    }

    @Override
    public void onBackgroundFailure(ApiError<FeedResponse> failure) {
    }

    @Override
    public void onSuccess(FeedResponse response) {
        ProfileFragment fragment = fragment();
        String firstId = response.items.isEmpty() ? null : response.items.get(0).id;
        // For example, if an update check's first item id equals feedMinId, the method returns
        // before touching any field, so the grid keeps its items and its cursor.
        if (this.checkForUpdates && this.isFirstLoad && firstId != null && firstId.equals(fragment.feedMinId)) {
            return;
        }
        fragment.feedLastResponse = response;
        fragment.feedMaxId = response.nextCursor;
        // Only a first page that has items moves feedMinId; later pages and empty first pages
        // leave it as it was.
        if (this.isFirstLoad && firstId != null) {
            fragment.feedMinId = firstId;
        }
        if (fragment.gridAdapter != null) {
            com.bririnix.profile.grid.ProfileTab source = fragment.gridAdapter.sourceRegistry.sourcesByTab.get(this.loader.tab);
            source.loaded = true;
            List<FeedItem> items = new ArrayList<>();
            // A first load replaces the tab's items. A later page copies the old items first, so
            // 12 shown items plus 12 new ones become 24.
            if (!this.isFirstLoad) {
                items.addAll(source.feedLoader.items);
            }
            items.addAll(response.items);
            source.feedLoader.setItems(items);
            fragment.gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(ApiError<FeedResponse> error) {
        fragment().feedFailed = true;
        if (fragment().gridAdapter != null) {
            // Marking the source loaded on failure lets the list adapter's rebuild leave the
            // loading state for this tab.
            fragment().gridAdapter.sourceRegistry.sourcesByTab.get(this.loader.tab).loaded = true;
        }
    }

    @Override
    public void onFinish() {
        fragment().feedLoading = false;
        fragment().setLoading(false);
    }
}
