package com.bririnix.ad.store;

import com.bririnix.ad.model.UserPresence;
import com.bririnix.ad.source.PresenceFetcher;
import com.bririnix.ad.source.RealtimePresenceHandler;
import com.dalnera.common.app.state.AppStateMonitor;
import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The presences of one session, by user id, and their two sources: the HTTP fetcher, which runs
 * each time the app comes to the foreground, and the realtime handler. Read and written on the
 * background executor only.
 */
public final class PresenceStore {
    public Map<String, UserPresence> presences = new HashMap<>();
    public boolean sessionEnded;
    public final PresenceFetcher fetcher;
    public final RealtimePresenceHandler realtimeHandler;

    public PresenceStore(UserSession userSession) {
        this.fetcher = new PresenceFetcher(userSession, this);
        this.realtimeHandler = new RealtimePresenceHandler(this);
        AppStateMonitor.instance.addListener(this.fetcher);
    }
}
