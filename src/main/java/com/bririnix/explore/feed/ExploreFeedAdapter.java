/*
 * Builds the explore chaining feed's list rows from a buffer of loaded items. Items given to
 * addItems go into the ExploreItemBuffer, and each rebuild filters them into visibleItems. It then
 * re-creates the sections in a fixed order: the status row, one row per visible feed item bound by
 * the FeedAdapter, one row per shown suggestion carousel bound by the SuggestedAccountsPresenter,
 * and the load-more footer. View state for each item is cached by item id so it survives rebuilds.
 * Status changes, refreshes, data changes and change notices all end in a full rebuild, which
 * raises the updating flag until clearUpdating is called.
 */
package com.bririnix.explore.feed;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bririnix.explore.adapters.ExploreItemBuffer;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.suggested.CarouselPageState;
import com.bririnix.feed.suggested.SuggestedAccountsPresenter;
import com.bririnix.feed.suggested.SuggestedFeedListener;
import com.bririnix.feed.suggested.callback.SuggestedFeedCallbacks;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.feed.viewer.callbacks.PendingStatusSource;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.adapter.SectionStatusListener;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.StatusSection;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.user.follow.listener.FollowListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExploreFeedAdapter extends SectionedAdapter implements SectionStatusListener, SuggestedFeedCallbacks, CommentAdapterCallback, FollowListener {
    private final FeedAdapter feedAdapter;
    /**
     * Public so the fragment's listeners can read visibleItems directly; items holds every loaded
     * object, while visibleItems is the filtered list from the last rebuild.
     */
    public final ExploreItemBuffer itemBuffer;
    private final LoadMoreAdapter loadMoreAdapter;
    private final LoadMoreController loadMoreController;
    /**
     * Null until a rebuild meets a NetegoFeedItem; after that it holds the page state of the last
     * carousel that rebuild met.
     */
    private CarouselPageState pageState;
    private final StatusSection statusSection;
    /**
     * Set by rebuild and reset only by clearUpdating, so isUpdating tells whether a rebuild has
     * happened since the last clear.
     */
    boolean updating;
    private final FeedSource feedSource = FeedSource.EXPLORE_FEED;
    /**
     * Keyed by FeedItem id and never pruned here, so state for an item that is filtered out is
     * kept and reused if the item shows again.
     */
    private final Map<String, FeedItemViewState> viewStates = new HashMap<>();
    private final SuggestedAccountsPresenter suggestedBinder;

    /**
     * The section list set at the end lasts only until the first rebuild, which clears it and adds
     * the sections again row by row.
     */
    public ExploreFeedAdapter(Context context, Fragment fragment, SponsoredInfo sponsoredInfo, LoadMoreController loadMoreController, com.dalnera.common.analytics.intf.AnalyticsSession analyticsModule, SuggestedFeedListener options, UserSession userSession, AnalyticsSession analyticsSession, ScrollSource scrollSource, PendingStatusSource pendingStatusSource) {
        this.loadMoreController = loadMoreController;
        this.updating = false;
        this.itemBuffer = new ExploreItemBuffer();
        this.statusSection = new StatusSection(context);
        this.feedAdapter = new FeedAdapter(context, sponsoredInfo, userSession, analyticsSession, fragment.getLoaderManager(), scrollSource, pendingStatusSource);
        this.suggestedBinder = new SuggestedAccountsPresenter(context, fragment, userSession, options, analyticsModule);
        this.loadMoreAdapter = new LoadMoreAdapter(context);
        addSections(this.statusSection, this.feedAdapter, this.suggestedBinder, this.loadMoreAdapter);
    }

    @Override
    public final void setStatus(int status) {
        // The status code is stored on the status section, and the rebuild redraws the status row
        // with it.
        this.statusSection.status = status;
        rebuild(this);
    }

    @Override
    public final void setVideoController(VideoAutoplayController videoAutoplayController) {
        // No rebuild follows; the controller is only stored on the FeedAdapter.
        this.feedAdapter.presenter = videoAutoplayController;
    }

    @Override
    public final void initBinders(FeedRowListener feedRowListener) {
        this.feedAdapter.initBinders(feedRowListener);
    }

    /**
     * Each object is appended in list order, and the rows are rebuilt once after the whole list
     * rather than once per item; an empty list still causes a rebuild.
     */
    public final void addItems(List<Object> list) {
        ExploreItemBuffer exploreItemBuffer = this.itemBuffer;
        for (Object addItem : list) {
            exploreItemBuffer.addItem(addItem);
        }
        rebuild(this);
    }

    @Override
    public final boolean containsUser(String userId) {
        // Only visibleItems is searched, so users in items hidden by the last rebuild's filter are
        // not found. Feed items match on their author's id and carousels through their own
        // containsUser; visible items of any other type never match.
        for (Object next : this.itemBuffer.visibleItems) {
            if (next instanceof FeedItem) {
                if (((FeedItem) next).getUser().id.equals(userId)) {
                    return true;
                }
            } else if ((next instanceof NetegoFeedItem) && ((NetegoFeedItem) next).containsUser(userId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final CarouselPageState getPageState() {
        return this.pageState;
    }

    @Override
    public final FeedItemViewState getViewState(FeedItem feedItem) {
        // A cached state is returned as is; otherwise a new one is tagged with the explore feed
        // source and cached, so later calls for the same id get the same object.
        FeedItemViewState feedItemViewState = this.viewStates.get(feedItem.id);
        if (feedItemViewState != null) {
            return feedItemViewState;
        }
        FeedItemViewState newViewState = new FeedItemViewState(feedItem);
        newViewState.source = this.feedSource;
        this.viewStates.put(feedItem.id, newViewState);
        return newViewState;
    }

    public final boolean hasItems() {
        // Reads visibleItems from the last rebuild, so items the filter hides do not count.
        return !this.itemBuffer.visibleItems.isEmpty();
    }

    /**
     * Example filter: buffer items [A, carousel, B] where the feed source reports B as not visible
     * give visibleItems [A, carousel]; objects that are not FeedItems always pass.
     */
    public static void rebuild(ExploreFeedAdapter exploreFeedAdapter) {
        exploreFeedAdapter.updating = true;
        ExploreItemBuffer exploreItemBuffer = exploreFeedAdapter.itemBuffer;
        // Feed items are kept only while the buffer's filter still shows them
        List filteredItems = new ArrayList(exploreItemBuffer.items.size());
        for (Object next : exploreItemBuffer.items) {
            if (next instanceof FeedItem) {
                if (exploreItemBuffer.feedSource.isVisible((FeedItem) next)) {
                    filteredItems.add(next);
                }
            } else {
                filteredItems.add(next);
            }
        }
        // Wrapped as unmodifiable because other classes read visibleItems directly.
        exploreItemBuffer.visibleItems = Collections.unmodifiableList(filteredItems);
        exploreFeedAdapter.clearSections();
        // The status section always comes first and carries no row object.
        exploreFeedAdapter.addSection(null, exploreFeedAdapter.statusSection);
        for (int i = 0; i < exploreFeedAdapter.itemBuffer.visibleItems.size(); i++) {
            Object item = exploreFeedAdapter.itemBuffer.visibleItems.get(i);
            if (item instanceof FeedItem) {
                FeedItem feedItem = (FeedItem) item;
                FeedItemViewState viewState = exploreFeedAdapter.getViewState(feedItem);
                // selectedIndex is the item's position in visibleItems, with carousels counted
                // too, hidden ones included: in [A, carousel, B], B gets 2.
                viewState.selectedIndex = i;
                exploreFeedAdapter.addRow(feedItem, viewState, exploreFeedAdapter.feedAdapter);
            } else if (item instanceof NetegoFeedItem) {
                NetegoFeedItem netegoFeedItem = (NetegoFeedItem) item;
                // A fresh page state is made for each carousel with its visible index, and only
                // the last one stays in pageState for getPageState. Paging is turned off for
                // suggested-interest-account, suggested-hashtag and follow-chain carousels, and on
                // for all other types.
                exploreFeedAdapter.pageState = new CarouselPageState(i);
                exploreFeedAdapter.pageState.enabled = (netegoFeedItem.type == FeedItemType.SUGGESTED_INTEREST_ACCOUNTS || netegoFeedItem.type == FeedItemType.SUGGESTED_HASHTAGS || netegoFeedItem.type == FeedItemType.FOLLOW_CHAIN_USERS) ? false : true;
                // A hidden carousel gets no row, but it has still replaced pageState and taken an
                // index above.
                if (!netegoFeedItem.isHidden()) {
                    exploreFeedAdapter.addRow(netegoFeedItem, exploreFeedAdapter.pageState, exploreFeedAdapter.suggestedBinder);
                }
            }
        }
        // The load-more footer is always added last and is bound to the controller.
        exploreFeedAdapter.addSection(exploreFeedAdapter.loadMoreController, exploreFeedAdapter.loadMoreAdapter);
        // Listeners are notified only once, after every section has been rebuilt.
        exploreFeedAdapter.notifyAdapterChanged();
    }

    @Override
    public final boolean isUpdating() {
        return this.updating;
    }

    @Override
    public final void clearUpdating() {
        this.updating = false;
    }

    @Override
    public final void onRefresh() {
        rebuild(this);
    }

    /** Only media that this feed still shows is prefetched (its host's PrefetchCallback). */
    public final boolean shouldPrefetch(FeedItem feedItem) {
        // Uses List.contains, so a match depends on FeedItem equality, while
        // ExplorePrefetchCallback compares ids.
        return this.itemBuffer.visibleItems.contains(feedItem);
    }

    /** Prefetched media is ready: the rows are built again. */
    public final void onDataChanged() {
        rebuild(this);
    }

    @Override
    public final void notifyDataSetChanged() {
        // The adapter's change notice is turned into a full rebuild, so the fragment's listeners
        // that call notifyDataSetChanged rebuild every row.
        rebuild(this);
    }
}
