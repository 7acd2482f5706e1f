package com.bririnix.feed.peek;

import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.suggested.CarouselPageState;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * A feed adapter as the feed's parts hold it (FeedComponentFactory, ExploreFeedFactory): they hand
 * it on to the autoplay, options and presenter parts as the ManagedFeedAdapter that those take,
 * so it looks up the view state of each item through createViewState.
 *
 * <p>The adapters (FeedAdapter, ListFeedAdapter, ExploreFeedAdapter, ProfileGridAdapter(2),
 * SaveCollectionsAdapter, ThreadedCommentsAdapter, the shopping and survey adapters) name the same
 * calls in their own words. Each call below is a chain: every name hands the call on to the next,
 * so that whichever name an adapter overrides receives it; the last one says what an adapter that
 * overrides none of them does.
 */
public interface CommentAdapterCallback extends ManagedFeedAdapter {

    /** true when the adapter has feed items to render. */
    @Override
    default boolean hasItems() {
        return !isEmpty();
    }

    /** Builds the rows again from the adapter's data. */
    @Override
    default void rebuildRows() {
        refresh();
    }

    default void refresh() {
        onRefresh();
    }

    default void onRefresh() {
        onDataChanged();
    }

    default void onDataChanged() {
        notifyDataSetChanged();
    }

    /** Draws the rows again without regard to changes in the data. */
    @Override
    default void refreshRows() {
        notifyDataSetChanged();
    }

    // The view state of an item: an adapter overrides one of these four names.

    @Override
    default FeedItemViewState createViewState(FeedItem item) {
        return getViewState(item);
    }

    @Override
    default FeedItemViewState getViewState(FeedItem item) {
        return getViewModel(item);
    }

    default FeedItemViewState getViewModel(FeedItem item) {
        return getItemViewState(item);
    }

    default FeedItemViewState getItemViewState(FeedItem item) {
        return getMediaHolder(item);
    }

    default FeedItemViewState getMediaHolder(FeedItem item) {
        return createViewState(item);
    }

    /** The video autoplay of the feed's media rows. */
    default void setAutoplayController(VideoAutoplayController controller) {
        setItemListener(controller);
    }

    default void setItemListener(VideoAutoplayController controller) {
        setItemListenerTarget(controller);
    }

    default void setItemListenerTarget(VideoAutoplayController controller) {
        setPresenter(controller);
    }

    default void setPresenter(VideoAutoplayController controller) {
        setVideoController(controller);
    }

    default void setVideoController(VideoAutoplayController controller) {
        setFeedNavigator(controller);
    }

    /** An adapter without video rows keeps no autoplay. */
    default void setFeedNavigator(VideoAutoplayController controller) {
    }

    /** The listener that the media rows hand their taps and gestures to. */
    default void setRowListener(FeedRowListener listener) {
        initBinders(listener);
    }

    default void initBinders(FeedRowListener listener) {
        setFeedHandler(listener);
    }

    default void setFeedHandler(FeedRowListener listener) {
        setMediaConfig(listener);
    }

    default void setMediaConfig(FeedRowListener listener) {
        bindFeedSource(listener);
    }

    default void bindFeedSource(FeedRowListener listener) {
        addSponsoredItem(listener);
    }

    /** An adapter without media rows has no row listener. */
    default void addSponsoredItem(FeedRowListener listener) {
    }

    /** Whether the rows were rebuilt since the flag was last cleared. */
    default boolean isUpdating() {
        return isBound();
    }

    default boolean isBound() {
        return isRefreshing();
    }

    default boolean isRefreshing() {
        return isLoaded();
    }

    default boolean isLoaded() {
        return isRefreshNeeded();
    }

    default boolean isRefreshNeeded() {
        return isUpdatePending();
    }

    default boolean isUpdatePending() {
        return false;
    }

    default void stopUpdating() {
        clearUpdating();
    }

    default void clearUpdating() {
        clearBound();
    }

    default void clearBound() {
        clearRefreshing();
    }

    default void clearRefreshing() {
        markUnloaded();
    }

    default void markUnloaded() {
        clearRefreshFlag();
    }

    default void clearRefreshFlag() {
        clearPendingUpdate();
    }

    default void clearPendingUpdate() {
    }

    /** Whether the adapter shows its items as the full feed (contextual) rather than a grid. */
    default boolean isContextualMode() {
        return isContextual();
    }

    default boolean isContextual() {
        return false;
    }

    default void enterContextualMode() {
        onEnterContextualFeed();
    }

    /** An adapter with one mode stays in it. */
    default void onEnterContextualFeed() {
    }

    default void exitContextualMode() {
        resetToGrid();
    }

    default void resetToGrid() {
        switchToGrid();
    }

    default void switchToGrid() {
        refreshFeed();
    }

    default void refreshFeed() {
    }

    /** The grid row that holds model; null when the adapter has no grid. */
    default Object findWindowFor(Object model) {
        return findGridModel(model);
    }

    default Object findGridModel(Object model) {
        return null;
    }

    /** The adapter's one layout setting (column count, section mode, footer state). */
    default void setSpanCount(int value) {
        setSectionMode(value);
    }

    default void setSectionMode(int value) {
        setFooterState(value);
    }

    default void setFooterState(int value) {
        setColumnCount(value);
    }

    default void setColumnCount(int value) {
    }

    /** The carousel page state of an adapter with a carousel; null for the others. */
    default CarouselPageState getPageState() {
        return null;
    }
}
