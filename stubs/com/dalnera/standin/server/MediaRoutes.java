// Stand-in for the app's API server (the real service cannot be had): the paths of a post's media and comments.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;

import java.io.IOException;

/** The API paths of a post's media and comments (comment likes, reports and bulk deletes, translations, products, likers), answered from the StandInState. */
final class MediaRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    MediaRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        return null;
    }
}
