/*
 * Runs on each scroll of the main feed list while the fragment is resumed. It first updates the
 * ImpressionController that the constructor builds from the row binders. It then estimates
 * viewability for sponsored rows, or for all rows with viewability info when the viewability test
 * is on. Each row height is estimated once per item id from FeedRowDimens sizes and text layouts,
 * and cached there. Summed visible heights are reported as fractions of the row height and of the
 * usable viewport, and the sticky header list is captured in onViewCreated and released in
 * onDestroyView.
 */
package com.bririnix.mainfeed.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.View;
import android.widget.AbsListView;

import com.bririnix.android.R;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.impression.ClassImpressionBinder;
import com.bririnix.feed.impression.ImpressionController;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.mediaoptions.FeedItemCallback;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.peek.timing.PeekTimingBinder;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.tracking.FeedRenderer;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.bririnix.feed.ui.text.TextFlags;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.analytics.intf.AnalyticsPriority;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.StickyHeaderListView;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.HashSet;
import java.util.Set;

/**
 * Fires media viewport action when an item in the main feed is viewed.
 */
public final class ScrollViewabilityListener extends ViewModelBase implements AbsListView.OnScrollListener {

  /**
   * Shared by FeedRenderer and SurveyImpressionBinder, so both read and add to the same id set.
   */
  private final Set<String> seenSponsoredIds;
  private final FeedRowDimens layoutMeasurer;
  private final FeedItemCallback viewabilityTracker;
  private final ImpressionController compositeAdapter;
  private final ManagedFeedAdapter feedAdapter;
  private final FeedRenderer impressionTracker;
  private final BaseListFragment fragment;
  /**
   * Set only between onViewCreated and onDestroyView; onScroll uses it for visible heights and the
   * viewport's top chrome.
   */
  private StickyHeaderListView stickyHeaderList;

  public ScrollViewabilityListener(
          UserSession userSession, BaseListFragment listener, MainFeedAdapter adapter,
          AnalyticsTracker analyticsTracker, SponsoredInfo adConfig,
          MediaViewPresenter mediaViewPresenter, TextLayoutCache textLayouter) {
    this.seenSponsoredIds = new HashSet<String>();
    this.fragment = listener;
    this.impressionTracker = new FeedRenderer(seenSponsoredIds, analyticsTracker, adConfig);
    PeekTimingBinder peekTimingBinder =
        new PeekTimingBinder(listener, adapter, impressionTracker);
    // The peek, impression-timer and friend-list binders are registered for fragment lifecycle
    // callbacks; the two shown in this package keep view timers that log on pause and restart on
    // resume.
    listener.registerLifecycleListener(peekTimingBinder);
    ImpressionTimerBinder timingBinder =
        new ImpressionTimerBinder(listener, adapter, impressionTracker);
    listener.registerLifecycleListener(timingBinder);
    SponsoredItemBinder sponsoredItemBinder = new SponsoredItemBinder(adapter, impressionTracker);
    FriendListBinder friendListBinder =
        new FriendListBinder(listener, adapter, impressionTracker, adConfig);
    listener.registerLifecycleListener(friendListBinder);
    ReelRowBinder reelRowBinder = new ReelRowBinder(listener, adapter, impressionTracker);
    PostRowBinder postRowBinder = new PostRowBinder(adapter, impressionTracker);
    StoryRowBinder storyRowBinder = new StoryRowBinder(adapter, impressionTracker);
    SurveyImpressionBinder surveyImpressionBinder =
        new SurveyImpressionBinder(adapter, seenSponsoredIds, adConfig);
    MediaItemBinder mediaItemBinder = new MediaItemBinder(adapter, mediaViewPresenter);
    SuggestionRowBinder suggestionRowBinder =
        new SuggestionRowBinder(adapter, mediaViewPresenter);
    NuxUnitBinder nuxUnitBinder = new NuxUnitBinder(userSession, adapter);
    LinkRowBinder linkRowBinder = new LinkRowBinder(adapter, impressionTracker);
    ClassImpressionBinder recyclerViewBinder =
        new ClassImpressionBinder(RecyclerView.class);
    // Every binder is handed to one ImpressionController, which onScroll drives through
    // compositeAdapter.update().
    this.compositeAdapter = new ImpressionController(listener, adapter, peekTimingBinder,
            timingBinder, sponsoredItemBinder, friendListBinder, postRowBinder, storyRowBinder,
            surveyImpressionBinder, mediaItemBinder, suggestionRowBinder, nuxUnitBinder,
            linkRowBinder, recyclerViewBinder, reelRowBinder);
    this.layoutMeasurer = new FeedRowDimens(listener.getContext(), adConfig, textLayouter);
    this.feedAdapter = adapter;
    this.viewabilityTracker = mediaViewPresenter.itemCallback;
  }

  @Override
  public final
  void onViewCreated(View view) {
    // Looked up from the created view so that onScroll can account for the sticky header.
    this.stickyHeaderList = (StickyHeaderListView) view.findViewById(R.id.sticky_header_list);
  }

  @Override
  public final
  void onDestroyView() {
    // Cleared so that the listener does not hold the destroyed view.
    this.stickyHeaderList = null;
  }

  @Override
  public final
  void onScrollStateChanged(AbsListView view, int state) {
    // Not used.
  }

  @Override
  public final
  void onScroll(AbsListView view, int first, int visibleItemCount, int totalCount) {
    // Skipping scrolls while not resumed keeps impressions and viewability from being recorded for
    // a feed that is not in the foreground.
    if (!fragment.isResumed()) {
      return;
    }

    compositeAdapter.update();

    // scrollDistance sums the visible pixels of every qualifying row, while feedItem and total end
    // up describing the last qualifying row seen.
    int scrollDistance = 0;
    Integer total = null;
    FeedItem feedItem = null;
    int rowHeight = 0;
    int firstVisiblePosition = view.getFirstVisiblePosition();

    for (int i = firstVisiblePosition; i <= view.getLastVisiblePosition(); i++) {
      // Only FeedItems with viewability info are considered; other rows are skipped without
      // touching feedItem.
      final Object item = feedAdapter.getItem(i);
      if (!(item instanceof FeedItem)) {
        continue;
      }
      if (!(((FeedItem) item).viewabilityInfo != null))
        continue;

      feedItem = (FeedItem) item;
      // Organic rows qualify only in viewability-test mode. Clearing feedItem means that, if this
      // is the last row with viewability info, nothing is reported.
      if (!feedItem.isSponsored() && !layoutMeasurer.viewabilityTestEnabled) {
        feedItem = null;
        continue;
      }

      total = layoutMeasurer.layoutCache.get(feedItem.id);
      // The child index is relative to the first visible position; for example, position 7 with
      // first visible 5 is child 2.
      scrollDistance +=
              ItemTypeChecker.getVisibleHeight(view, view.getChildAt(i - firstVisiblePosition), stickyHeaderList);
      // On a cache miss, the height is estimated once: header, media, optional CTA row, bold
      // feedback line, optional likes-and-comments line, optional headline, caption, comment gap
      // and bottom padding.
      if (total == null) {
        rowHeight = 0;
        FeedItemViewState feedItemViewState = feedAdapter.getViewState(feedItem);
        rowHeight += layoutMeasurer.headerHeight;
        // Media height is the stored screen width divided by the aspect ratio, truncated to int;
        // for example, 1080 / 1.5 = 720 pixels.
        rowHeight += (int) (layoutMeasurer.density / feedItem.getAspectRatio());
        if (SponsoredUtils.hasCtaRow(feedItem, feedItemViewState.cachedPosition)) {
          rowHeight += layoutMeasurer.ctaRowHeight;
        }
        rowHeight += layoutMeasurer.feedbackBoldHeight;
        // The headline flag passed to the caption layout depends on whether this item shows a
        // headline at its cached carousel position.
        Layout translatedCaption = layoutMeasurer.textLayouter.getCaptionLayout(
                feedItem, TextFlags.combineFlags(
                        false, SponsoredUtils.hasHeadline(feedItem, feedItemViewState.cachedPosition), false));
        // A social line is added only when there are likes or comments; a null likeCount counts as
        // no likes.
        if ((feedItem.likeCount != null && feedItem.likeCount > 0) || feedItem.commentCount > 0) {
          // firstLineBottom is measured once and shared by every later row. A one-line caption
          // gives its first line's bottom, and a longer caption subtracts commentExtraLineSpace
          // from it. A caption with no lines leaves it at 0, so a later row measures again.
          if (layoutMeasurer.firstLineBottom == 0) {
            if (translatedCaption.getLineCount() == 1) {
              layoutMeasurer.firstLineBottom = translatedCaption.getLineBottom(0);
            } else if (translatedCaption.getLineCount() > 1) {
              layoutMeasurer.firstLineBottom = translatedCaption.getLineBottom(0)
                      - layoutMeasurer.commentExtraLineSpace;
            }
          }

          // Falls back to the fixed feedback text line height while no caption has provided a
          // measurement.
          if (layoutMeasurer.firstLineBottom == 0) {
            rowHeight += layoutMeasurer.feedbackTextLineHeight;
          } else {
            rowHeight += layoutMeasurer.firstLineBottom;
          }

          rowHeight += layoutMeasurer.commentGapHeight;
        }

        if (SponsoredUtils.hasHeadline(feedItem, feedItemViewState.cachedPosition)) {
          FeedItem withPosition = feedItem;
          // Carousels take the headline from the child at the cached position rather than from the
          // parent item.
          if (feedItem.isCarousel()) {
            withPosition = feedItem.getCarouselChild(feedItemViewState.cachedPosition);
          }
          rowHeight += layoutMeasurer.textLayouter.getLayout(withPosition.headline).getHeight();
        }

        rowHeight += translatedCaption.getHeight();

        rowHeight += layoutMeasurer.commentGapHeight;
        rowHeight += layoutMeasurer.bottomPadding;

        // Test mode logs each fresh estimate as an estimatedHeight event at low priority; this
        // happens once per item id, because later scrolls hit the cache.
        if (layoutMeasurer.viewabilityTestEnabled) {
          FeedEventBuilder eventBuilder = FeedAnalytics.createEvent("viewability_test", layoutMeasurer.sponsoredAdConfig, feedItem, null);
          eventBuilder.estimatedHeight = rowHeight;
          FeedAnalytics.logItemEvent(layoutMeasurer.sponsoredAdConfig, feedItem, eventBuilder.build(), AnalyticsPriority.LOW);
        }
        total = rowHeight;
        layoutMeasurer.layoutCache.put(feedItem.id, total);
      }
    }
    // Nothing is reported when no row qualified or when the qualifying rows show no visible
    // height.
    if (feedItem != null && scrollDistance != 0) {
      if (!feedItem.isSponsored() && !layoutMeasurer.viewabilityTestEnabled) {
        return;
      }

      // Reported as a fraction of the last qualifying row's estimated height; for example, 600
      // visible pixels against a 1200 estimate gives 0.5.
      viewabilityTracker.reportViewability(feedItem, "feed_unit",
              (double) scrollDistance / total);
      // The viewport denominator subtracts the sticky header's top chrome height from the list
      // height; for example, 900 / (1800 - 200) = 0.5625.
      viewabilityTracker.reportViewability(feedItem, "viewport",
              (double) scrollDistance / (
                      view.getHeight() - this.stickyHeaderList.getTopChromeArea().height())
      );
    }
  }
}
