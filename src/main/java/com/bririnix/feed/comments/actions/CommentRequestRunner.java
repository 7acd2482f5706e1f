/*
 * Runnable that, when run, schedules its stored ApiRequest through AnalyticsPoster on the
 * background executors, so sending can be deferred by handing this to anything that runs a
 * Runnable.
 */
package com.bririnix.feed.comments.actions;

import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

final class CommentRequestRunner implements Runnable
{
    final ApiRequest request;
    
    CommentRequestRunner(final ApiRequest request) {
        this.request = request;
    }
    
    @Override
    public final void run() {
        AnalyticsPoster.schedule(this.request, BackgroundExecutors.get());
    }
}
