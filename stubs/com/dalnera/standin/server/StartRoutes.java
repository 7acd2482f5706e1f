// Stand-in for the app's API server (the real service cannot be had): the paths that the app calls at every start.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;

import java.io.IOException;

/** The API paths of the app's start (push registration, quick promotions, notices, surveys, settings read at start), answered from the StandInState. */
final class StartRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    StartRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        return null;
    }
}
