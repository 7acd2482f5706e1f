/*
 * Requests the reels tray and, through ReelsResponseCallback, hands the chosen reel ids to the
 * preloader together with the target callback and media id kept here.
 */
package com.bririnix.reels.prefetch;

import com.bririnix.reels.api.ReelsRequests;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.CachePolicy;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

public final class FetchRunnable implements Runnable {

  final ReelMediaPreloader manager;
  final UserSession userSession;
  final PreloadDoneCallback target;
  final String mediaId;

  public FetchRunnable(ReelMediaPreloader inManager, UserSession inUserSession, PreloadDoneCallback inTarget, String inMediaId) {
    this.manager = inManager;
    this.userSession = inUserSession;
    this.target = inTarget;
    this.mediaId = inMediaId;
  }

  @Override
  public final void run() {
    // The request is built with the preloader's session, while the userSession field is read later
    // by the response callback to compare reel owners with its user id.
    ApiRequest request = ReelsRequests.buildTrayRequest(manager.session, CachePolicy.DEFAULT, true, null, null);
    request.callback = new ReelsResponseCallback(this);
    AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
  }
}
