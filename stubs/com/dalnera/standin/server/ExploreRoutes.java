// Stand-in for the app's API server (the real service cannot be had): the paths of explore and search.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;

import java.io.IOException;

/** The API paths of explore and search (top results, suggested people, channels, tag stories), answered from the StandInState. */
final class ExploreRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    ExploreRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        return null;
    }
}
