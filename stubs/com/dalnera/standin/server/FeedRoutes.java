// Stand-in for the app's API server (the real service cannot be had): the paths of the feed and the news.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;

import java.io.IOException;

/** The API paths of the feed (its pages, the post options, follows from the feed, mentions and tags typed in the comment box, the news rows), answered from the StandInState. */
final class FeedRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    FeedRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        return null;
    }
}
