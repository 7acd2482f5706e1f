/*
 * Keeps one inbox coordinator per user session, which refetches the main inbox when the app
 * returns to the foreground or connectivity comes back. It owns one fetcher per folder, listens to
 * app state and, while in the foreground, to connectivity broadcasts, and may also react to
 * InboxSyncEvent. Every trigger goes through updateState, which compares fresh readings with the
 * snapshot stored on the previous call and then overwrites that snapshot. When the session ends,
 * everything is unregistered and both fetchers are cancelled.
 */
package com.bririnix.direct.inbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.bririnix.direct.thread.InboxApi;
import com.bririnix.direct.api.InboxFolder;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.inbox.sync.InboxSyncEvent;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.appstate.background.AppStateListener;
import com.dalnera.common.app.state.AppStateTracker;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.network.ConnectivityUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

public class DirectInboxManager implements AppStateListener, UserSessionListener {
    private static final IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    private Context appContext;
    private final BroadcastReceiver connectivityReceiver;
    private final EventReceiver<InboxSyncEvent> eventListener;
    public boolean foreground;
    private boolean inBackground;
    private boolean inboxEnabled;
    public final InboxFetcher inboxLoader;
    private boolean legacySync;
    private boolean networkConnected;
    public final InboxFetcher pendingLoader;
    private boolean realtimeEnabled;
    private boolean receiverRegistered;
    private final UserSession session;

    private DirectInboxManager(UserSession userSession) {
        this.connectivityReceiver = new ConnectivityReceiver(this);
        this.eventListener = new RefreshEventListener(this);
        // Starting as connected stops the first updateState from treating an initial connected
        // reading as a reconnection.
        this.networkConnected = true;
        this.appContext = AppContextHolder.context;
        this.session = userSession;
        this.inboxLoader = new InboxFetcher(userSession, InboxFolder.INBOX);
        this.pendingLoader = new InboxFetcher(userSession, InboxFolder.PENDING_INBOX);
        AppStateTracker.instance.addListener(this);
        // This runs before legacySync and realtimeEnabled are assigned below, so the first
        // updateState sees both as false.
        if (!AppStateTracker.instance.isInBackground()) {
            onAppForegrounded();
        }
        if (AccessExperiments.irisPollPendingCount.get().booleanValue()) {
            EventBus.instance.register(InboxSyncEvent.class, this.eventListener);
        }
        this.legacySync = AccessExperiments.irisDirectOverIrisEnabled.get().booleanValue();
        this.realtimeEnabled = AccessExperiments.irisPollPendingCount.get().booleanValue();
    }

    /**
     * Keeps one manager per session, cached in session.components. Lookup and creation happen
     * under the class lock, so concurrent callers share a single instance.
     */
    public static synchronized DirectInboxManager getInstance(UserSession session) {
        DirectInboxManager mgr;
        synchronized (DirectInboxManager.class) {
            UserSessionListener shared = (UserSessionListener) session.components.get(DirectInboxManager.class);
            if (shared == null) {
                mgr = new DirectInboxManager(session);
                session.components.put(DirectInboxManager.class, mgr);
            } else {
                mgr = (DirectInboxManager) shared;
            }
        }
        return mgr;
    }

    public final void startSync() {
        RealtimeClientManager.getInstance(this.session);
        // Skips the fetch when the experiment is on or when a fetch is already in flight.
        if (!AccessExperiments.irisDirectOverIrisEnabled.get().booleanValue() && !this.inboxLoader.isLoading) {
            this.inboxLoader.fetch(false);
        }
    }

    private void unregisterConnectivity() {
        if (this.receiverRegistered) {
            this.appContext.unregisterReceiver(this.connectivityReceiver);
            this.receiverRegistered = false;
        }
    }

    @Override
    public void onAppBackgrounded() {
        this.inBackground = true;
        updateState(this, false);
        // The receiver is dropped while in the background; onAppForegrounded registers it again,
        // and receiverRegistered stops it from being registered twice.
        unregisterConnectivity();
        DirectInboxSyncer.getInstance(this.session).stop();
    }

    @Override
    public void onAppForegrounded() {
        updateState(this, true);
        if (!this.receiverRegistered) {
            this.appContext.registerReceiver(this.connectivityReceiver, connectivityFilter);
            this.receiverRegistered = true;
        }
    }

    @Override
    public synchronized void onUserSessionWillEnd(boolean isAboutToBecomeInactive) {
        unregisterConnectivity();
        AppStateTracker.instance.removeListener(this);
        EventBus.instance.unregister(InboxSyncEvent.class, this.eventListener);
        this.inboxLoader.cancel();
        this.pendingLoader.cancel();
    }

    // Refetches the inbox when connectivity returns or the app comes back from the background
    public static void updateState(DirectInboxManager manager, boolean isForeground) {
        boolean isConnected = ConnectivityUtil.isConnected(manager.appContext);
        boolean isSyncing = DirectInboxSyncer.getInstance(manager.session).syncing;
        if (isForeground) {
            // Fetches when the network was down and is now up, or when foreground was false after
            // a backgrounding. For example, a previous networkConnected of false with isConnected
            // true triggers it. The fetch is skipped when legacySync is set.
            if (!((manager.networkConnected || !isConnected) && (manager.foreground || !manager.inBackground))) {
                if (!manager.legacySync) {
                    manager.inboxLoader.fetch(false);
                }
            }
            // Schedules a direct inbox request only when connected, the syncer is syncing and
            // realtimeEnabled is set, and the previous snapshot differs in one of three ways: the
            // network was down, the app is coming back from the background, or the syncer was not
            // syncing last time.
            if (!((manager.networkConnected && (manager.foreground || !manager.inBackground) && manager.inboxEnabled) || !isConnected || !isSyncing || !manager.realtimeEnabled)) {
                InboxFetcher mergedLoader = manager.inboxLoader;
                TaskScheduler scheduler = mergedLoader.scheduler;
                ApiRequest request = InboxApi.createInboxRequest(mergedLoader.session, mergedLoader.folder, null, null, true, -1L, Integer.valueOf(0), null);
                request.callback = new InboxFetchCallback(mergedLoader, mergedLoader.session);
                scheduler.schedule(request);
            }
        }
        // The snapshot is stored after the checks, so each call compares against the readings of
        // the previous call.
        manager.networkConnected = isConnected;
        manager.foreground = isForeground;
        manager.inboxEnabled = isSyncing;
    }
}
