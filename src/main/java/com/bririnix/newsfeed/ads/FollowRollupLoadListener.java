/*
 * Keeps a follow roll-up section's rows and flags in step with one page load. onStart and
 * onSuccess ask the parent FeedController to redraw around the section. onFailure reports to that
 * parent, which shows the error once. onSuccess sets loaded, so later onStart calls no longer run
 * updateSection, and it appends the page's rows. The background callbacks do nothing; the section
 * changes only in onStart, onFailure and onSuccess.
 */
package com.bririnix.newsfeed.ads;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.newsfeed.suggestions.FeedListAdapter;
import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.newsfeed.model.FeedPageResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.base.util.Optional;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.offline.OfflineFeedToast;

import java.util.ArrayList;
import java.util.List;

final class FollowRollupLoadListener
  implements FeedLoadListener
{
  /**
   * notifyOffline and refresh are read only in onSuccess. On a refresh the rows are cleared, and
   * the offline toast may show.
   */
  final boolean notifyOffline;
  final boolean refresh;
  final FollowRollupSection section;
  
  FollowRollupLoadListener(FollowRollupSection followRollupSection, boolean isRefresh, boolean shouldNotifyOffline)
  {
    section = followRollupSection;
    refresh = isRefresh;
    notifyOffline = shouldNotifyOffline;
  }
  
  @Override
  public final void onBackgroundFailure(ApiError apiError) {}
  
  @Override
  public final void onBackgroundSuccess(ActivityFeedResponse activityFeedResponse) {}
  
  @Override
  public final void onFailure(ApiError apiError)
  {
    // hasError must be set before updateSection, so that it drops the loading row and adds the
    // error row.
    section.hasError = true;
    FollowRollupSection.updateSection(section);
    ((FeedController)section.getParentFragment()).sectionFailed(section);
    BaseAdapter baseAdapter = section.feedAdapter;
    Logger.a(com.facebook.profilo.provider.a.a.d, 18, 153891228);
    baseAdapter.notifyDataSetChanged();
  }
  
  @Override
  public final void onFinish() {}
  
  @Override
  public final void onStart()
  {
    // Before the first page, updateSection puts up the loading row, unless an earlier failure left
    // hasError set.
    if (!section.loaded) {
      FollowRollupSection.updateSection(section);
    }
    FeedController.sectionLoaded(section);
    BaseAdapter baseAdapter = section.feedAdapter;
    Logger.a(com.facebook.profilo.provider.a.a.d, 18, -347189348);
    baseAdapter.notifyDataSetChanged();
  }
  
  @Override
  public final void onSuccess(ActivityFeedResponse activityFeedResponse)
  {
    FeedPageResponse feedPageResponse = (FeedPageResponse)activityFeedResponse;
    // Clearing hasError lets the next updateSection remove the error row.
    section.hasError = false;
    section.loaded = true;
    if (refresh)
    {
      // A cacheTimestamp of -1 means the page carries no cache time. So the toast shows only on a
      // refresh that asked for it and got a page with a cache time.
      if ((notifyOffline) && (feedPageResponse.cacheTimestamp != -1L)) {
        OfflineFeedToast.showOfflineFeedToast(section.getContext(), feedPageResponse.cacheTimestamp);
      }
      // A refresh replaces the section's rows instead of appending to them.
      section.feedAdapter.clear();
    }
    List<FeedItem> list = new ArrayList<>();
    // Items without a user are dropped. For example, a page of 5 items, 2 of them with a null
    // user, adds 3 rows.
    for (FeedItem feedItem : feedPageResponse.items) {
      if (feedItem.user != null) {
        list.add(feedItem);
      }
    }
    PagingInfo pagingInfo = feedPageResponse.pagingInfo;
    FeedListAdapter feedListAdapter = section.feedAdapter;
    // The paging info goes into items ahead of the page's rows.
    Optional optional = Optional.of(pagingInfo);
    if (optional.isPresent()) {
      feedListAdapter.items.add(optional.get());
    }
    feedListAdapter.items.addAll(list);
    feedListAdapter.addItems(list);
    FeedListAdapter.rebuildItems(feedListAdapter);
    // consumed makes the section take a given PagingInfo object only once, even if it comes back
    // again.
    if ((pagingInfo != null) && (!pagingInfo.consumed))
    {
      section.setPagingInfo(pagingInfo);
      pagingInfo.consumed = true;
    }
    // The rows are brought in line with loaded and hasError before the parent redraws.
    FollowRollupSection.updateSection(section);
    FeedController.sectionLoaded(section);
  }
}
