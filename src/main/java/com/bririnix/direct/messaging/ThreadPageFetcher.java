/*
 * Builds the network request for one page of share targets by passing the given cursor to
 * ShareTargetApi, together with the session, refresh flag and thread key fixed at construction.
 */
package com.bririnix.direct.messaging;

import com.bririnix.direct.thread.ShareTargetApi;
import com.bririnix.direct.thread.json.ShareTargetItem;
import com.bririnix.direct.thread.json.ShareTargetsResponse;
import com.bririnix.cache.store.RequestFactory;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;

final class ThreadPageFetcher implements RequestFactory<ShareTargetItem, ShareTargetsResponse> {
  final UserSession session;
  final boolean forceRefresh;
  final String threadKey;

  ThreadPageFetcher(UserSession userSession, boolean shouldRefresh, String threadId) {
    this.session = userSession;
    this.forceRefresh = shouldRefresh;
    this.threadKey = threadId;
  }

  @Override
  public final ApiRequest<ShareTargetsResponse> newRequest(String cursor) {
    // Holds no per-page state, so the store can ask for any cursor and get an independent request
    // each time.
    return ShareTargetApi.fetchShareTargets(session, cursor, forceRefresh, threadKey);
  }
}
