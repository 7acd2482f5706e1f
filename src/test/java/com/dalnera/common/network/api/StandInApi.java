package com.dalnera.common.network.api;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.standin.server.StandInServer;
import com.dalnera.standin.server.StandInState;
import com.dalnera.user.account.UserCache;
import com.dalnera.user.store.UserStore;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.nio.file.Paths;

/**
 * Runs a test against a fresh stand-in API server holding the seed accounts, posts and places
 * (stubs/com/dalnera/standin/server/seed.txt), with the app pointed at it through its setting, an
 * empty user store and a cookie handler that keeps the session cookie, as the app's start sets up
 * (where the app's start has run, its own cookie handler stays).
 */
public final class StandInApi extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        StandInState state = new StandInState();
        state.loadSeed(Paths.get("stubs/com/dalnera/standin/server/seed.txt"));
        this.server = new StandInServer(0, state);
        System.setProperty(NetworkSettings.BASE_URL_PROPERTY, this.server.getBaseUrl() + "api/v1/");
        System.setProperty(NetworkSettings.GRAPH_URL_PROPERTY, this.server.getBaseUrl() + "graph/");
        NetworkSettings.reset();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // The Facebook account as this app's preferences hold it, as a new process reads it, not one an earlier test stored.
        FacebookSession.refresh();
        UserStore.instance = new UserCache();
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
    }

    @Override
    protected void after() {
        this.server.stop();
        System.clearProperty(NetworkSettings.BASE_URL_PROPERTY);
        System.clearProperty(NetworkSettings.GRAPH_URL_PROPERTY);
        NetworkSettings.reset();
        CookieHandler.setDefault(null);
        // The app's start (LauncherTest) refuses a second user store in the process.
        UserStore.instance = null;
    }
}
