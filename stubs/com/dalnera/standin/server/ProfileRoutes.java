// Stand-in for the app's API server (the real service cannot be had): the paths of profiles and settings.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;

import java.io.IOException;

/** The API paths of profiles and settings (followers and following lists, the archive of posts, business accounts), answered from the StandInState. */
final class ProfileRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    ProfileRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        return null;
    }
}
