/*
 * Requests one page of post-live comments for the fetcher's broadcast, starting at a given offset.
 * The GET request carries that offset and the fetcher's encoding tag, and CommentsPageParser
 * parses its JSON reply. A CommentsRequestCallback bound to the same offset marks the request
 * pending and stores the page. LoaderHelper runs the request on the fetcher's context and loader
 * manager.
 */
package com.bririnix.video.live.ui.comments;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.service.session.UserSession;
import com.bririnix.video.live.api.CommentsPageParser;

public final class CommentsPageLoader implements PageLoader {
    final LiveCommentsFetcher fetcher;

    public CommentsPageLoader(LiveCommentsFetcher liveCommentsFetcher) {
        this.fetcher = liveCommentsFetcher;
    }

    @Override
    public final void loadPage(int i) {
        LiveCommentsFetcher liveCommentsFetcher = this.fetcher;
        UserSession userSession = liveCommentsFetcher.userSession;
        // broadcastId and encodingTag are read at call time, so they must be set on the fetcher
        // before any page is loaded.
        String broadcastId = liveCommentsFetcher.broadcastId;
        String encodingTag = liveCommentsFetcher.encodingTag;
        ApiRequest apiRequestBuilder = new ApiRequest(userSession);
        apiRequestBuilder.method = HttpMethod.GET;
        ApiRequest request = apiRequestBuilder.setPath("live/%s/get_post_live_comments/", new Object[]{broadcastId});
        String offset = Integer.toString(i);
        request.params.put("starting_offset", offset);
        request.params.put("encoding_tag", encodingTag);
        request.responseHandler = new JsonResponseHandler(CommentsPageParser.class);
        ApiRequest builtRequest = request.build();
        builtRequest.callback = new CommentsRequestCallback(liveCommentsFetcher, i);
        LoaderHelper.schedule(liveCommentsFetcher.context, liveCommentsFetcher.loaderManager, builtRequest);
    }
}
