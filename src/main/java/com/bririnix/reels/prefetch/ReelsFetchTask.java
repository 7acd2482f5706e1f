/*
 * Builds the POST request for the reels media of a set of user ids and attaches ReelFeedCallback,
 * which reports to the given FetchListener. Experiment flags choose the caching, and optional
 * extra parameters are added after the ids.
 */
package com.bririnix.reels.prefetch;

import com.bririnix.reels.api.ReelsMediaResponse;
import com.bririnix.reels.api.ReelsMediaResponseParser;
import com.bririnix.reels.api.ReelsRequests;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.CachePolicy;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

import java.util.Map;
import java.util.Set;

public class ReelsFetchTask {
  private static final Class<?> TAG = ReelsFetchTask.class;
  final Set<String> userIds;
  public final ApiRequest<ReelsMediaResponse> fetchTask;

  public ReelsFetchTask(Set<String> targetIds, FetchListener eventListener, Map<String, String> extraParams, UserSession userSession) {
    this.userIds = targetIds;

    String userIdsString = ReelsRequests.joinIds(targetIds);
    ApiRequest request;
    if (userIdsString == null) {
      request = null;
    } else {
      ApiRequest builder = new ApiRequest<>(userSession);
      builder.method = HttpMethod.POST;
      builder.path = "feed/reels_media/";
      ApiRequest requestBuilder = builder.addParam("user_ids", userIdsString);
      requestBuilder.responseHandler = new JsonResponseHandler<>(ReelsMediaResponseParser.class);
      requestBuilder.cacheEnabled = true;

      // A one-id request with the single-load flag on uses that flag's timeout; otherwise the
      // offline-feed flag applies its own timeout; with neither flag, only cacheEnabled is set.
      if (targetIds.size() == 1 && AccessExperiments.cacheSingleReelLoads.get()) {
        // The key appends the set's string form: with the standard collection form, a set holding
        // only 42 gives "feed/reels_media/[42]", and for several ids the order follows the set's
        // iteration.
        requestBuilder.cacheKey = "feed/reels_media/" + targetIds;
        requestBuilder.cachePolicy = CachePolicy.CACHED;
        requestBuilder.cacheTtl = AccessExperiments.singleReelLoadCacheTimeout.get();
      } else if (AccessExperiments.offlineReelFeedEnabled.get()) {
        requestBuilder.cacheKey = "feed/reels_media/" + targetIds;
        requestBuilder.cachePolicy = CachePolicy.CACHED;
        requestBuilder.cacheTtl = AccessExperiments.offlineReelFeedTimeoutDurationMs.get();
      }

      // A null map adds nothing.
      if (extraParams != null) {
        for (Map.Entry<String, String> param : extraParams.entrySet()) {
          String key = param.getKey();
          String value = param.getValue();
          requestBuilder.params.add(key, value);
        }
      }
      request = requestBuilder.build();
    }

    request.callback = new ReelFeedCallback(this, userSession, targetIds, eventListener);
    this.fetchTask = request;
  }
}
