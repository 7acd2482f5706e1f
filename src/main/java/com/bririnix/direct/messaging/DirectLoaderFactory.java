/*
 * Builds a paged source of share targets from two parts: ThreadPageFetcher turns a cursor into a
 * network request, and ThreadLoaderCallback runs local searches and merges each fetched page into
 * sectioned results. Both parts, together with hasPaging, are handed to a MediatedPage driven by
 * the same task scheduler.
 */
package com.bririnix.direct.messaging;

import android.content.Context;

import com.bririnix.direct.inbox.TargetListResult;
import com.bririnix.cache.store.MediatedPage;
import com.bririnix.cache.store.PageSource;
import com.bririnix.cache.store.PagedDataSource;
import com.dalnera.service.session.UserSession;

/** Creates the paged source of direct share targets. */
public final class DirectLoaderFactory {
  /**
   * Passes the same arguments to createLoader and returns its result, so each call builds a new,
   * independent source.
   */
  public static PageSource<TargetListResult> createShareTargetSource(Context context, UserSession session,
                                            com.dalnera.common.task.TaskScheduler observable,
                                            String mode, boolean hasPaging,
                                            String threadKey, boolean forceRefresh,
                                            boolean orderThreadsFirst, boolean prioritizeNameMatch, boolean preferFullName) {
    return createLoader(context, session, observable, mode, hasPaging, threadKey, forceRefresh, orderThreadsFirst, prioritizeNameMatch, preferFullName);
  }

  public static PageSource<TargetListResult> createLoader(Context context, UserSession session,
                                            com.dalnera.common.task.TaskScheduler observable,
                                            String mode, boolean hasPaging,
                                            String threadKey, boolean forceRefresh,
                                            boolean orderThreadsFirst, boolean prioritizeNameMatch, boolean preferFullName) {
    // threadKey reaches only the fetcher, and forceRefresh reaches both parts. mode,
    // orderThreadsFirst, prioritizeNameMatch and preferFullName reach only the callback, whose
    // fetch returns null when mode is "disabled".
    return new MediatedPage<>(
          observable,
          new PagedDataSource<>(observable, new ThreadPageFetcher(session, forceRefresh, threadKey)),
          new ThreadLoaderCallback(hasPaging, mode, context,
              session, forceRefresh, orderThreadsFirst, prioritizeNameMatch, preferFullName),
          hasPaging);
  }
}
