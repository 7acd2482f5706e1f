/*
 * Adapts share-target searches to the paged store. fetch runs a local ShareTargetSearch for a
 * query, merge folds a fetched page of raw items into that search, and empty supplies the starting
 * value. Each result is a ShareTargetSections of four lists; in a merged result the last list is
 * the full list and the others are sublists of it.
 */
package com.bririnix.direct.messaging;

import android.content.Context;

import com.bririnix.direct.inbox.ShareTargetSearch;
import com.bririnix.direct.inbox.ShareTargetSections;
import com.bririnix.direct.inbox.StoryShareTargets;
import com.bririnix.cache.store.PageAdapter;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;

import java.util.Collections;
import java.util.List;

final class ThreadLoaderCallback implements PageAdapter {
  final boolean hasPaging;
  final String mode;
  final Context context;
  final UserSession session;
  final boolean forceRefresh;
  final boolean orderThreadsFirst;
  final boolean prioritizeNameMatch;
  final boolean preferFullName;

  ThreadLoaderCallback(boolean isReloading, String sessionId, Context context,
                       UserSession userSession,
                       boolean forceRefresh, boolean orderThreadsFirst, boolean prioritizeNameMatch, boolean preferFullName) {
    this.hasPaging = isReloading;
    this.mode = sessionId;
    this.context = context;
    this.session = userSession;
    this.forceRefresh = forceRefresh;
    this.orderThreadsFirst = orderThreadsFirst;
    this.prioritizeNameMatch = prioritizeNameMatch;
    this.preferFullName = preferFullName;
  }

  @Override
  public final Object empty() {
    // Four empty lists give the same shape as a merged result before any data arrives.
    return new ShareTargetSections(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
  }

  @Override
  public final Object merge(Object existingThreadList, Object newThreads) {
    // A null page counts as no new items, so merge still builds sections from the existing search.
    List nullSafeList = newThreads == null ? Collections.emptyList() : (List) newThreads;
    List<DirectShareTarget> buildList = StoryShareTargets.buildShareTargets(this.context, this.session, nullSafeList, this.preferFullName);
    ShareTargetSections threadList;
    // existingThreadList is what fetch returned, and merge casts it to the same type. When fetch
    // returned null (mode "disabled", or paging off with an empty query), the new targets alone
    // fill both the third and the fourth section.
    if (existingThreadList != null) {
      ShareTargetSearch shareTargetList = (ShareTargetSearch) existingThreadList;
      // The size is taken before merging, so every index at or past it in the merged list holds a
      // target from the new page. For example, 5 existing targets merged into a list of 8 make the
      // third section subList(5, 8).
      int sortedSize = shareTargetList.targets.size();
      List<DirectShareTarget> mergedList = shareTargetList.withNewTargets(buildList);
      int mergedSize = mergedList.size();
      // The sorted and unsorted ranges are the search's own indexes applied to the merged list, so
      // they only line up while existing targets keep their positions at its front. subList views
      // share the merged list, so its contents show through all four sections.
      threadList = new ShareTargetSections(
          mergedList.subList(shareTargetList.sortedStart, shareTargetList.sortedEnd),
          mergedList.subList(shareTargetList.unsortedStart, shareTargetList.unsortedEnd),
          mergedList.subList(sortedSize, mergedSize),
          mergedList);
    } else {
      threadList = new ShareTargetSections(
          Collections.emptyList(), Collections.emptyList(),
          buildList, buildList);
    }
    return threadList;
  }

  @Override
  public final Object fetch(String query) {
    // Returns null instead of searching, and merge then falls back to the new items only.
    if ((!this.hasPaging && query.isEmpty())
        || "disabled".equals(this.mode)) {
      return null;
    }
    // A fresh search is built on every call with source "reshare", and reload is run with the
    // query before the search is returned to the store.
    ShareTargetSearch shareTargetList = new ShareTargetSearch(
        this.context, this.session,
        this.mode, "reshare",
        this.hasPaging, this.forceRefresh, this.orderThreadsFirst, this.prioritizeNameMatch, this.preferFullName, false);
    shareTargetList.reload(query);
    return shareTargetList;
  }
}
