// Stand-in for the app's API server (the real service cannot be had): the paths of the camera and creation.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;

import java.io.IOException;

/** The API paths of the camera and creation (share targets, location stickers, drafts), answered from the StandInState. */
final class CreationRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    CreationRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        return null;
    }
}
