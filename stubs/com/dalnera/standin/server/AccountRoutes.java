// Stand-in for the app's API server (the real service cannot be had): the paths of logging in and signing up.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;

import java.io.IOException;

/** The API paths of logging in and signing up (sign-in help, two-factor, phone sign-up, one-tap, consent, checkpoints), answered from the StandInState. */
final class AccountRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    AccountRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        return null;
    }
}
