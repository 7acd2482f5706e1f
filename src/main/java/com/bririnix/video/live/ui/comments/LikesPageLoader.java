/*
 * Requests one page of post-live likes for the fetcher's broadcast, starting at a given offset, in
 * the same way as the comments loader. The GET request sends the offset and the fetcher's encoding
 * tag, and LikesPageParser parses the JSON. A LikesRequestCallback for the same offset tracks the
 * request and stores the likes; LoaderHelper schedules it on the fetcher's context and loader
 * manager.
 */
package com.bririnix.video.live.ui.comments;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.service.session.UserSession;
import com.bririnix.video.live.api.LikesPageParser;

public final class LikesPageLoader implements PageLoader {
    final LiveCommentsFetcher fetcher;

    public LikesPageLoader(LiveCommentsFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void loadPage(int i) {
        LiveCommentsFetcher liveCommentsFetcher = this.fetcher;
        UserSession userSession = liveCommentsFetcher.userSession;
        String broadcastId = liveCommentsFetcher.broadcastId;
        String encodingTag = liveCommentsFetcher.encodingTag;
        ApiRequest apiRequestBuilder = new ApiRequest(userSession);
        apiRequestBuilder.method = HttpMethod.GET;
        ApiRequest request = apiRequestBuilder.setPath("live/%s/get_post_live_likes/", new Object[]{broadcastId});
        // The offset is sent as a decimal string, so 30 becomes "30".
        String offset = Integer.toString(i);
        request.params.put("starting_offset", offset);
        request.params.put("encoding_tag", encodingTag);
        request.responseHandler = new JsonResponseHandler(LikesPageParser.class);
        ApiRequest builtRequest = request.build();
        builtRequest.callback = new LikesRequestCallback(liveCommentsFetcher, i);
        LoaderHelper.schedule(liveCommentsFetcher.context, liveCommentsFetcher.loaderManager, builtRequest);
    }
}
