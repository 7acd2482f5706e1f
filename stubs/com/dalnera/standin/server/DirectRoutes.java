// Stand-in for the app's API server (the real service cannot be had): the paths of direct messages.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;

import java.io.IOException;

/** The API paths of direct messages beyond the inbox and text sends (thread actions, media sends, presence, calls), answered from the StandInState. */
final class DirectRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    DirectRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        return null;
    }
}
