package com.dalnera.config;

import android.content.Context;
import android.util.Log;

import com.dalnera.common.build.BuildInfo;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Experiment;
import com.dalnera.experiments.MentionClickEvent;
import com.dalnera.experiments.QuickExperimentSession;
import com.dalnera.experiments.Scope;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;

/**
 * The app's experiment configuration, kept in the files folder: a device store, a store for the
 * logged-in user (or the logged-out store), and the device's override store, which both sessions
 * consult first. A sync asks the server (qe/sync/) for the values of the device's universes and of
 * the user's (without a user, the device's values of them), and keeps them in the stores; a
 * logged-out start syncs in the background.
 */
public final class QuickExperimentManager extends CookieSyncer {
    private static final String TAG = "QuickExperimentManager";
    private final Context context;
    private QuickExperimentSession deviceSession;
    private QuickExperimentSession userSession;
    private String userId;

    public QuickExperimentManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public synchronized void initialize(String userId) {
        this.deviceSession = QuickExperimentSession.open(this.context, "device");
        switchUser(userId);
        if (userId == null) {
            BackgroundExecutor.getInstance().execute(fetchTask(PersistentCookieStore.forUser(null), this.deviceSession, this.userSession));
        }
    }

    private synchronized void switchUser(String userId) {
        this.userId = userId;
        this.userSession = QuickExperimentSession.open(this.context, userId == null ? "logged_out" : "user_" + userId);
    }

    @Override
    public synchronized QuickExperimentSession getSession(int scope) {
        if (this.deviceSession == null) {
            initialize(this.userId);
        }
        return scope == Scope.LIMITED ? this.userSession : this.deviceSession;
    }

    /**
     * Moves the user scope to the cookie store's user, then fetches the values of both scopes: on
     * the calling thread, or in the background when called on the main thread.
     */
    @Override
    public void sync(final PersistentCookieStore cookieStore) {
        final QuickExperimentSession device;
        final QuickExperimentSession user;
        synchronized (this) {
            if (this.deviceSession == null) {
                this.deviceSession = QuickExperimentSession.open(this.context, "device");
            }
            if (cookieStore.userId == null ? this.userId != null : !cookieStore.userId.equals(this.userId)) {
                switchUser(cookieStore.userId);
            }
            device = this.deviceSession;
            user = this.userSession;
        }
        Runnable fetch = fetchTask(cookieStore, device, user);
        if (BackgroundExecutor.isOnUiThread()) {
            BackgroundExecutor.getInstance().execute(fetch);
        } else {
            fetch.run();
        }
    }

    /** Fetches the values of both scopes into the sessions: for the user scope the user's, or without a user the device's. */
    private Runnable fetchTask(final PersistentCookieStore cookieStore, final QuickExperimentSession device, final QuickExperimentSession user) {
        return new Runnable() {
            @Override
            public void run() {
                String deviceId = DeviceIdProvider.getDeviceId(QuickExperimentManager.this.context);
                fetch(cookieStore, deviceId, Scope.GLOBAL, device);
                fetch(cookieStore, cookieStore.userId != null ? cookieStore.userId : deviceId, Scope.LIMITED, user);
            }
        };
    }

    /** Asks qe/sync/ for the values that the unit (device or user id) has in the scope's universes and keeps them. */
    private void fetch(PersistentCookieStore cookieStore, String id, int scope, QuickExperimentSession session) {
        StringBuilder universes = new StringBuilder();
        for (Experiment experiment : Experiment.values()) {
            if (experiment.scope == scope) {
                universes.append(universes.length() == 0 ? "" : ",").append(experiment.universeName);
            }
        }
        ApiRequest<MentionClickEvent> request = new ApiRequest<>(cookieStore);
        request.method = HttpMethod.POST;
        request.path = "qe/sync/";
        request.params.add("id", id);
        request.params.add("experiments", universes.toString());
        request.responseHandler = new JsonResponseHandler<>(MentionClickEvent.class);
        request.signed = true;
        try {
            MentionClickEvent answer = request.build().call();
            session.store.update(answer, System.currentTimeMillis(), BuildInfo.getVersionCode(this.context));
        } catch (Exception e) {
            // The values held stay until the next sync.
            Log.w(TAG, "Experiment sync failed", e);
        }
    }
}
