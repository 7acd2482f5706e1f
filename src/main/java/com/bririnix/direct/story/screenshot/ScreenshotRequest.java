/*
 * Reports to the server that a screenshot was taken of one item in a visual thread. The
 * constructor captures the session and the thread and item IDs. postScreenshot builds an
 * authenticated POST to a path filled from those IDs and attaches a JSON response handler. It then
 * hands the built request to AnalyticsPoster for scheduling on a background executor.
 */
package com.bririnix.direct.story.screenshot;

import com.bririnix.screenshot.ScreenshotCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

public final class ScreenshotRequest implements ScreenshotCallback {
    private final UserSession session;
    private final String threadId;
    private final String itemId;

    public ScreenshotRequest(UserSession userSession, String threadId, String itemId) {
        this.session = userSession;
        this.threadId = threadId;
        this.itemId = itemId;
    }

    // Reports a screenshot of an item in a visual thread to the server.
    @Override
    public final void postScreenshot(int screenshotType) {
        ApiRequest apiRequest = new ApiRequest<>(this.session);
        apiRequest.authenticated = true;
        apiRequest.method = HttpMethod.POST;
        // setPath returns the request, so the result is reassigned. The placeholders take threadId
        // then itemId in order: thread "a" and item "b" give
        // direct_v2/visual_threads/a/items/b/screenshot/.
        apiRequest = apiRequest.setPath("direct_v2/visual_threads/%s/items/%s/screenshot/", new Object[]{this.threadId, this.itemId});
        apiRequest.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        AnalyticsPoster.schedule(apiRequest.build(), BackgroundExecutors.get());
    }
}
