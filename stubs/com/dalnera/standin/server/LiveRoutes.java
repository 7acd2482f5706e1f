// Stand-in for the app's API server (the real service cannot be had): the paths of live video.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;

import java.io.IOException;

/** The API paths of live video (broadcasts, their comments, likes, waves, viewers, guests and replays), answered from the StandInState. */
final class LiveRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    LiveRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        return null;
    }
}
