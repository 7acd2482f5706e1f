/*
 * Shows a feed of media rows followed by optional groups of suggested users, as a sectioned list.
 * Each call that changes the data (items, suggestions, span count, clear, refresh,
 * notifyDataSetChanged) rebuilds the whole row list in the same order. That order is a loading
 * header, the filtered feed items, a load-more row, and, only when suggestions exist, a header,
 * two rows per group and a footer. Per-item view states are cached by item id, so they outlive
 * rebuilds until clearFeed empties the cache. The updating flag is raised by every rebuild and
 * lowered only by stopUpdating.
 */
package com.bririnix.feed.adapter;

import android.content.Context;
import android.widget.ListAdapter;

import com.bririnix.android.R;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.prefetch.FeedGridAdapter;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.ItemActionListener;
import com.bririnix.feed.ui.header.MediaSetRowBinder;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.suggestions.SuggestionGroup;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.adapter.RefreshableAdapter;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.binder.LoadingHeaderBinder;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.menu.HeaderRowAdapter;
import com.dalnera.ui.menu.HeaderItem;
import com.dalnera.ui.menu.HeaderStyle;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.user.follow.listener.FollowListener;
import com.dalnera.user.recommended.adapter.RecommendedUserAdapter;
import com.dalnera.user.recommended.adapter.RecommendedUserLogger;
import com.dalnera.user.ui.footer.FooterStyle;
import com.dalnera.user.ui.footer.RecommendedFooterBinder;
import com.dalnera.user.ui.footer.RecommendedFooterDelegate;
import com.dalnera.user.ui.footer.RecommendedFooterModel;
import com.dalnera.util.ListWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedAdapter extends SectionedAdapter implements ListAdapter, RefreshableAdapter, CommentAdapterCallback, FollowListener {
    /**
     * Holds the feed items; rebuildItems reads its items list only after applying the current
     * filter, so that list is the filtered view.
     */
    public final FeedGridAdapter feedController;
    /**
     * A different class from the adapter2 package that shares this simple name, so it is written
     * with its full name; it binds every feed item row.
     */
    public final com.bririnix.feed.adapter2.FeedAdapter pageAdapter;
    private final MediaFilter feedState;
    private final LoadingHeaderBinder loadingItem;
    private final LoadMoreController itemListener;
    /**
     * Keyed by FeedItem.id, so items with equal ids share one state object.
     */
    private final Map<String, FeedItemViewState> viewModelCache;
    private final HeaderItem suggestedHeader;
    private final RecommendedUserAdapter suggestedAdapter;
    private final HeaderRowAdapter menuHeader;
    private final RecommendedFooterBinder recommendedHeader;
    private final LoadMoreAdapter loadMoreAdapter;
    private final RecommendedFooterModel recommendedFooter;
    /**
     * A private copy that setSuggestions refills; an empty list leaves the whole suggestion
     * section out of the rows.
     */
    private final List<SuggestionGroup> suggestions;
    private final MediaSetRowBinder adAdapter;
    private final HeaderStyle menuAdapter;
    /**
     * Set by each rebuild and cleared only by an outside call to stopUpdating.
     */
    private boolean updating;

    /**
     * Passes false for the debug, insights and organic flags and for the last flag, and null for
     * the logger, footer delegate, insights listener and analytics session.
     */
    public FeedAdapter(Context context, SponsoredInfo sponsoredFeedProvider, MediaFilter feedState, LoadMoreController listener, UserSession session, PreviewStyle previewStyle) {
        this(context, sponsoredFeedProvider, false, false, feedState, listener, session, false, null, null, null, previewStyle, null, false);
    }

    public FeedAdapter(Context context, SponsoredInfo sponsoredFeedProvider, boolean showDebugInfo, boolean showMediaInsights, MediaFilter feedState, LoadMoreController listener, UserSession session, boolean isOrganic, RecommendedUserLogger recommendedUserLogger, RecommendedFooterDelegate recommendedUserSource, ItemActionListener insightsActionListener, PreviewStyle previewStyle, AnalyticsSession analyticsSession, boolean taaoEventsEnabled) {
        this.suggestedHeader = new HeaderItem(R.string.suggested_for_you);
        this.feedState = feedState;
        this.feedController = new FeedGridAdapter(FeedConfig.DEFAULT, new MediaPrefetcher(context, sponsoredFeedProvider, session), previewStyle);
        this.viewModelCache = new HashMap();
        this.suggestions = new ArrayList();
        this.itemListener = listener;
        this.loadingItem = new LoadingHeaderBinder(context);
        this.pageAdapter = new com.bririnix.feed.adapter2.FeedAdapter(context, sponsoredFeedProvider, showDebugInfo, false, false, session, isOrganic, false, analyticsSession, taaoEventsEnabled, false);
        this.loadMoreAdapter = new LoadMoreAdapter(context);
        this.menuAdapter = new HeaderStyle();
        HeaderStyle menu = this.menuAdapter;
        // Turns off both dividers on the style object that is passed with the suggested-for-you
        // header row.
        menu.showTopDivider = false;
        menu.showBottomDivider = false;
        this.menuHeader = new HeaderRowAdapter(context);
        this.suggestedAdapter = new RecommendedUserAdapter(context, session, recommendedUserLogger, true, true, false);
        this.recommendedHeader = new RecommendedFooterBinder(context, recommendedUserSource);
        this.recommendedFooter = new RecommendedFooterModel(FooterStyle.DEFAULT);
        this.adAdapter = new MediaSetRowBinder(context, insightsActionListener, null, null, session.user, previewStyle, sponsoredFeedProvider);
        // Registers every binder that rebuildItems later passes to addModel: loading header, page
        // adapter, load-more, recommended users, menu header, footer and media-set rows.
        registerBinders(this.loadingItem, this.pageAdapter, this.loadMoreAdapter, this.suggestedAdapter, this.menuHeader, this.recommendedHeader, this.adAdapter);
    }

    @Override
    public final void setSpanCount(int count) {
        // The loading header is the only binder given the span count; the rebuild then re-adds all
        // rows.
        this.loadingItem.spanCount = count;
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

    public final void setItems(List<FeedItem> feedItems) {
        // Replaces the items in the controller; the filter is applied later, at the start of
        // rebuildItems.
        this.feedController.setFeedItems(feedItems);
        rebuildItems();
    }

    @Override
    public final boolean containsUser(String mediaId) {
        // Scans the filtered items in order and compares each item's media id with the argument,
        // stopping at the first match; an empty feed gives false.
        boolean result = false;
        int feedItemsSize = this.feedController.items.size();
        for (int i = 0; i < feedItemsSize; i++) {
            if (this.feedController.items.get(i).getMedia().id.equals(mediaId)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public final FeedItemViewState getViewModel(FeedItem item) {
        // Creates a state the first time an id is seen and returns that same object later. Per-row
        // data such as selectedIndex therefore survives rebuilds.
        FeedItemViewState viewModel = this.viewModelCache.get(item.id);
        if (viewModel == null) {
            viewModel = new FeedItemViewState(item);
            this.viewModelCache.put(item.id, viewModel);
        }
        return viewModel;
    }

    public final void setSuggestions(List<SuggestionGroup> suggestions) {
        this.suggestions.clear();
        // A null argument is treated like an empty list, so the suggestion section is dropped.
        if (suggestions != null) {
            this.suggestions.addAll(suggestions);
        }
        rebuildItems();
    }

    public final void clearFeed() {
        this.feedController.clear();
        // Also drops the cached view states, so items shown again afterwards start with new
        // states.
        this.viewModelCache.clear();
        rebuildItems();
    }

    private void rebuildItems() {
        this.updating = true;
        // Filtering runs before the old rows are cleared, so the loop below walks only the items
        // that pass the feed filter.
        this.feedController.applyFilter(this.feedState);
        clearModels();
        // The loading header is always row 0, with no model object.
        addModel(null, this.loadingItem);
        
        for (int i = 0; i < this.feedController.items.size(); i++) {
            FeedItemViewState viewModel = getViewModel(this.feedController.items.get(i));
            // Records each item's index in the filtered list. If two items share an id they share
            // one state, and the later index wins: items at 0 and 2 leave selectedIndex at 2.
            viewModel.selectedIndex = i;
            addModel(this.feedController.items.get(i), viewModel, this.pageAdapter);
        }
        
        // The load-more row sits after the last feed item and before any suggestions.
        addModel(this.itemListener, this.loadMoreAdapter);
        
        if (!this.suggestions.isEmpty()) {
            // The suggested-for-you header is drawn with the divider-less style set up in the
            // constructor.
            addModel(this.suggestedHeader, this.menuAdapter, this.menuHeader);
            
            int suggestionIndex = 0;
            for (SuggestionGroup suggestion : this.suggestions) {
                List<Object> list = new ArrayList();
                // Each group gets a row bound with its 0-based ordinal, counted across this
                // rebuild only.
                addModel(suggestion, suggestionIndex++, this.suggestedAdapter);
                List<?> users = suggestion.users;
                int usersSize = users.size();
                // Each suggestion group shows at most three users.
                int displayCount = Math.min(usersSize, 3);
                for (int j = 0; j < displayCount; j++) {
                    list.add(users.get(j));
                }
                // The window spans the copied users: a group of 5 users shows users 0 to 2, a
                // group of 2 shows both, and an empty group gives an empty window.
                ListWindow media = new ListWindow(list, 0, displayCount);
                FeedItemInfo itemInfo = new FeedItemInfo();
                // A new info object is made on every rebuild, so each media-set row starts with a
                // count of 0 and marked dirty.
                itemInfo.count = 0;
                itemInfo.dirty = true;
                addModel(media, itemInfo, this.adAdapter);
            }
            
            // The footer is added once, after all groups, and only inside this non-empty branch.
            addModel(this.recommendedFooter, this.recommendedHeader);
        }
        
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

    @Override
    public final boolean isEmpty() {
        // Counts the feed items and the suggestions only; the loading and load-more rows never
        // make the adapter non-empty.
        return this.feedController.getItemCount() == 0 && this.suggestions.isEmpty();
    }

    @Override
    public final void notifyDataSetChanged() {
        // Rebuilds every row instead of only signalling a change.
        rebuildItems();
    }
}
