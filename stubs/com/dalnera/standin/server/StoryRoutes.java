// Stand-in for the app's API server (the real service cannot be had): the paths of stories.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;

import java.io.IOException;

/** The API paths of stories (the tray's reels, seen, replies, reactions, polls, viewers, archive, highlights, collections), answered from the StandInState. */
final class StoryRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    StoryRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        return null;
    }
}
