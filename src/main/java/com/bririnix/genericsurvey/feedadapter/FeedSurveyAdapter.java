/*
 * Turns an ordered list of survey answers into list rows, sending each answer to one of four
 * section binders: header spacer, feed items, question lists and reels. addItems registers new
 * feed entries in the MediaFeed, appends the answers and rebuilds. Every refresh path ends in the
 * static rebuild, which clears all rows and re-adds the header plus one row per matching answer.
 * View states are cached by feed item id so they outlive rebuilds, and the SurveyPager state is
 * shared with question rows and the row listener.
 */
package com.bririnix.genericsurvey.feedadapter;

import android.content.Context;
import android.widget.ListAdapter;

import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.data.FeedFilter;
import com.bririnix.feed.data.MediaFeed;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.peek.CommentAdapterCallback;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.genericsurvey.fragment.SurveyContainerFragment;
import com.bririnix.genericsurvey.model.SurveyAnswer;
import com.bririnix.genericsurvey.model.SurveyItemType;
import com.bririnix.genericsurvey.model.SurveyPager;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.listview.RebuildableAdapter;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.listview.binder.SpacerBinder;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link ListAdapter} used for Feed survey
 */
public final class FeedSurveyAdapter extends SectionedAdapter implements ListAdapter, RebuildableAdapter, CommentAdapterCallback {

    /**
     * Handed to every question row in rebuild, and written by SponsoredFeedDelegate when it saves
     * scroll positions; rebuild also stores here the type of the feed item or reel it added last.
     */
    public SurveyPager state = new SurveyPager();

    /**
     * survey items in display order
     */
    public final List<SurveyAnswer> items = new ArrayList();

    /**
     * Set by rebuild and cleared only through clearRebuilding, so it stays true after a rebuild
     * until a caller clears it.
     */
    public boolean rebuilding;
    /**
     * viewModels
     */
    private final Map<String, FeedItemViewState> viewModels = new HashMap<>();
    /**
     * feed header section
     */
    private final SpacerBinder headerSection;
    /**
     * feed items section
     */
    private final FeedAdapter feedItemsSection;
    /**
     * question section
     */
    private final SurveyFeedAdapter questionSection;
    /**
     * fake reel section
     */
    private final SurveyReelAdapter reelSection;
    /**
     * media of the feed items
     */
    public final MediaFeed feedSection;

    private final UserSession userSession;

    public FeedSurveyAdapter(Context context, SponsoredInfo sponsoredInfo, UserSession userSession, SurveyContainerFragment fragment) {
        this.userSession = userSession;
        this.feedSection = new MediaFeed();
        this.headerSection = new SpacerBinder(context);
        this.feedItemsSection = new FeedAdapter(context, sponsoredInfo, false, false, true, true, userSession, null);
        this.questionSection = new SurveyFeedAdapter(context, fragment);
        this.reelSection = new SurveyReelAdapter(context, fragment);
        init(this.headerSection, this.feedItemsSection, this.questionSection, this.reelSection);
    }

    @Override
    public void refresh() {
        rebuild(this);
    }

    /**
     * rebuild the data
     */
    public static void rebuild(FeedSurveyAdapter adapter) {
        adapter.rebuilding = true;
        // The MediaFeed is updated before the loop because the loop reads its items to decide
        // whether feed answers can become rows.
        adapter.feedSection.update(FeedFilter.DEFAULT);
        adapter.clear();
        adapter.addModel(null, adapter.headerSection);
        for (int i = 0; i < adapter.items.size(); i++) {
            SurveyAnswer item = adapter.items.get(i);
            // A FEED_ITEM answer gets no row while the MediaFeed is empty, since no later branch
            // matches its type; answers [FEED_ITEM, QUESTION_LIST] with an empty feed yield only
            // the header and the question list.
            if (item.type == SurveyItemType.FEED_ITEM && (!adapter.feedSection.items.isEmpty())) {
                FeedItemViewState model = adapter.getViewModel((FeedItem) item.feedEntry.payload);
                // This is the answer's index in items, not its list row: for answers
                // [QUESTION_LIST, FEED_ITEM] the feed item gets 1, although the header and the
                // question list both come before it.
                model.selectedIndex = i;
                // Overwritten for each feed or reel row, so after the loop it holds the last such
                // type; question lists leave it unchanged.
                adapter.state.itemType = item.type;
                adapter.addModelWithState((FeedItem) item.feedEntry.payload, model, adapter.feedItemsSection);
            } else if (item.type == SurveyItemType.REEL) {
                CachedReel reel = ReelCache.getInstance(adapter.userSession).getReel(item.reelId, false);
                adapter.state.itemType = item.type;
                adapter.addModel(reel, adapter.reelSection);
            } else if (item.type == SurveyItemType.QUESTION_LIST) {
                adapter.addModelWithState(item.questions, adapter.state, adapter.questionSection);
            }
        }
        adapter.updateListView();
    }

    @Override
    public boolean isRebuilding() {
        return rebuilding;
    }

    @Override
    public void clearRebuilding() {
        rebuilding = false;
    }

    @Override
    public void setHeaderHeight(int headerHeight) {
        headerSection.height = headerHeight;
        rebuild(this);
    }

    /**
     * Adds survey items, registers their media and rebuilds the list.
     */
    public void addItems(List<SurveyAnswer> pageItems) {
        for (SurveyAnswer item : pageItems) {
            // Answers without a feed entry are still appended below, but nothing is registered in
            // the MediaFeed for them.
            if (item.feedEntry != null) {
                feedSection.add(item.feedEntry);
            }
        }
        // Appends rather than replaces, so each page adds to the earlier answers before a single
        // rebuild.
        items.addAll(pageItems);
        rebuild(this);
    }

    @Override
    public void setAutoplayController(VideoAutoplayController autoplayController) {
        feedItemsSection.presenter = autoplayController;
    }

    @Override
    public void setRowListener(FeedRowListener rowListener) {
        feedItemsSection.setRowListener(rowListener);
    }

    @Override
    public boolean isEmpty() {
        // Counts answers rather than rows, so the adapter is empty even though rebuild always adds
        // a header row.
        return items.isEmpty();
    }

    @Override
    public FeedItemViewState createViewState(FeedItem feedItem) {
        return getViewModel(feedItem);
    }

    @Override
    public void rebuildRows() {
        rebuild(this);
    }

    @Override
    public boolean hasItems() {
        return !items.isEmpty();
    }

    @Override
    public void notifyDataSetChanged() {
        rebuild(this);
    }

    @Override
    public FeedItemViewState getViewModel(FeedItem feedItem) {
        // Creates at most one view state per feed item id and returns the same object on later
        // calls, so rebuilds keep earlier state; carousel items start at position 0, all others at
        // -1, and each is tagged with the AD_RATING source.
        FeedItemViewState viewModel = viewModels.get(feedItem.id);
        if (viewModel == null) {
            viewModel = new FeedItemViewState(feedItem);
            viewModel.setPosition(feedItem.hasCarouselMedia() ? 0 : -1);
            viewModel.source = FeedSource.AD_RATING;
            viewModels.put(feedItem.id, viewModel);
        }
        return viewModel;
    }
}
