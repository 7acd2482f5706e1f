/*
 * Shows a feed of media rows, with an optional megaphone row above them, as a sectioned list. It
 * rebuilds its rows the same way each time: a loading header, the megaphone row when paging state
 * with content is set, the filtered feed items, then a load-more row. Per-item view states are
 * cached by item id and, when a source was given, are tagged with it as they are created.
 * indexOfItem finds a feed item among the rows between two visible positions.
 */
package com.bririnix.feed.adapter;

import android.content.Context;
import android.widget.ListAdapter;

import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.prefetch.FeedGridAdapter;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.megaphone.MegaphoneRowAdapter;
import com.bririnix.megaphone.MegaphoneListener;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.adapter.RefreshableAdapter;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.binder.LoadingHeaderBinder;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.user.follow.listener.FollowListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ListFeedAdapter extends SectionedAdapter implements ListAdapter, RefreshableAdapter, CommentAdapterCallback, FollowListener {
    public final FeedGridAdapter feedController;
    /**
     * Set by each rebuild and cleared only by stopUpdating.
     */
    public boolean updating;
    private final Map<String, FeedItemViewState> viewModelCache;
    private final MediaFilter feedItems;
    /**
     * Optional source stamped onto newly created view states; the shorter constructor passes null.
     */
    private final FeedSource loadingItem;
    private final LoadMoreController itemListener;
    /**
     * The adapter2 FeedAdapter, imported here, that binds every feed item row.
     */
    private FeedAdapter pageAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private MegaphoneRowAdapter megaphoneAdapter;
    private PagingInfo carouselState;
    private LoadingHeaderBinder loadingHeader;

    public ListFeedAdapter(Context context, MegaphoneListener megaphoneSource, SponsoredInfo sponsoredFeedProvider, boolean showDebugInfo, boolean showMediaInsights, boolean isOrganic, MediaFilter feedItems, FeedSource loadingItem, LoadMoreController listener, com.dalnera.common.analytics.intf.AnalyticsSession analyticsModule, PreviewStyle previewStyle, UserSession mSession, boolean ignoreVideoSupport, AnalyticsSession legacyAnalyticsModule, boolean useUniversalAutoplay) {
        this.viewModelCache = new HashMap();
        this.feedItems = feedItems;
        this.loadingItem = loadingItem;
        this.itemListener = listener;
        this.feedController = new FeedGridAdapter(FeedConfig.DEFAULT, new MediaPrefetcher(context, sponsoredFeedProvider, mSession), previewStyle);
        this.loadingHeader = new LoadingHeaderBinder(context);
        this.megaphoneAdapter = new MegaphoneRowAdapter(context, mSession, megaphoneSource, analyticsModule);
        this.pageAdapter = new FeedAdapter(context, sponsoredFeedProvider, showDebugInfo, showMediaInsights, isOrganic, mSession, false, ignoreVideoSupport, legacyAnalyticsModule, false, useUniversalAutoplay);
        this.loadMoreAdapter = new LoadMoreAdapter(context);
        // Registers the four binders that rebuildItems uses: loading header, feed rows, megaphone
        // and load-more.
        registerBinders(this.loadingHeader, this.pageAdapter, this.megaphoneAdapter, this.loadMoreAdapter);
    }

    public ListFeedAdapter(Context context, MegaphoneListener megaphoneSource, SponsoredInfo sponsoredFeedProvider, boolean showDebugInfo, boolean showMediaInsights, boolean isOrganic, MediaFilter feedItems, LoadMoreController listener, com.dalnera.common.analytics.intf.AnalyticsSession analyticsModule, PreviewStyle previewStyle, UserSession mSession, AnalyticsSession legacyAnalyticsModule) {
        // Uses no source, and false for ignoreVideoSupport and useUniversalAutoplay.
        this(context, megaphoneSource, sponsoredFeedProvider, showDebugInfo, showMediaInsights, isOrganic, feedItems, null, listener, analyticsModule, previewStyle, mSession, false, legacyAnalyticsModule, false);
    }

    public final int indexOfItem(FeedItem item, int firstVisiblePosition, int lastVisiblePosition) {
        // Returns -1 for a null item or a range outside the rows. With 10 rows, 3 to 9 is scanned
        // but 3 to 10 gives -1. Positions count every row, and the instanceof check skips the
        // header, megaphone and load-more rows.
        if (item == null || firstVisiblePosition < 0 || lastVisiblePosition >= getCount()) {
            return -1;
        }

        for (int index = firstVisiblePosition; index <= lastVisiblePosition; index++) {
            Object o = getItem(index);
            // Uses FeedItem.equals, not id comparison, and returns the first matching position.
            if ((o instanceof FeedItem) && item.equals((FeedItem) o)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final void setSpanCount(int count) {
        this.loadingHeader.spanCount = count;
        rebuildItems();
    }

    @Override
    public final void setItemListenerTarget(VideoAutoplayController v) {
        this.pageAdapter.presenter = v;
    }

    @Override
    public final void setFeedHandler(FeedRowListener actionHandler) {
        this.pageAdapter.setRowListener(actionHandler);
    }

    public final void setCarouselState(PagingInfo carouselState) {
        // Storing null, or state without content, removes the megaphone row on the rebuild.
        this.carouselState = carouselState;
        rebuildItems();
    }

    public final void setItems(List<FeedItem> feedItems) {
        this.feedController.setFeedItems(feedItems);
        rebuildItems();
    }

    @Override
    public final boolean containsUser(String mediaId) {
        // Defers the id lookup to the controller, unlike the loop in the other feed adapter.
        return this.feedController.hasItemWithId(mediaId);
    }

    @Override
    public final FeedItemViewState getViewModel(FeedItem item) {
        FeedItemViewState viewModel = this.viewModelCache.get(item.id);
        if (viewModel == null) {
            viewModel = new FeedItemViewState(item);
            // The source is applied only when the state is first created; cached states keep
            // whatever source they had.
            if (this.loadingItem != null) {
                viewModel.source = this.loadingItem;
            }

            this.viewModelCache.put(item.id, viewModel);
        }
        return viewModel;
    }

    public final void clearFeed() {
        // The view state cache is kept, so items that come back with the same ids reuse their
        // earlier states.
        this.feedController.clear();
        rebuildItems();
    }

    private void rebuildItems() {
        this.updating = true;
        this.feedController.applyFilter(this.feedItems);
        clearModels();
        addModel(null, this.loadingHeader);
        // The megaphone row is added only when both the paging state and its content are non-null,
        // and it then sits at row 1.
        if (!(this.carouselState == null || this.carouselState.content == null)) {
            addModel(this.carouselState, this.megaphoneAdapter);
        }
        for (int i = 0; i < this.feedController.items.size(); i++) {
            FeedItemViewState viewModel = getViewModel(this.feedController.items.get(i));
            // Records the index among the filtered items, not the row position, which is shifted
            // by the header and the megaphone row.
            viewModel.selectedIndex = i;
            addModel(this.feedController.items.get(i), viewModel, this.pageAdapter);
        }
        addModel(this.itemListener, this.loadMoreAdapter);
        updateListView();
    }

    @Override
    public final boolean isUpdating() {
        return this.updating;
    }

    @Override
    public final void stopUpdating() {
        this.updating = false;
    }

    @Override
    public final void refreshItems() {
        rebuildItems();
    }

    /** The follow listener's name for refreshItems. */
    public final void updateDataSet() {
        rebuildItems();
    }

    @Override
    public final boolean isEmpty() {
        // Only feed items count; a megaphone row alone still reports empty.
        return this.feedController.getItemCount() == 0;
    }

    @Override
    public final void notifyDataSetChanged() {
        rebuildItems();
    }
}
