/*
 * Once a request succeeds, this API callback schedules a feed fetch task for the stored user id
 * and session on the default background executor. The response object itself is not read.
 */
package com.bririnix.agegate;

import com.bririnix.feed.api.FeedRequestHelper;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

public final class FeedFetchCallback extends ApiCallback {
  private final String userId;
  private final UserSession session;

  public FeedFetchCallback(String userId, UserSession serviceSession) {
    this.userId = userId;
    session = serviceSession;
  }

  @Override
  public final void onSuccessInBackground(Object response) {
    TaskScheduler.schedule(FeedRequestHelper.createFetchTask(userId, session),
        BackgroundExecutors.getDefault());
  }
}
