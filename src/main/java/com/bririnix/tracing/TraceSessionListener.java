package com.bririnix.tracing;

import android.content.Context;

import com.dalnera.common.events.EventReceiver;
import com.dalnera.service.session.UserSessionEvent;

/**
 * Drops the stored trace configuration when the user logs out: it was the logged-out user's, and
 * the next start records under the plain defaults.
 */
public final class TraceSessionListener implements EventReceiver<UserSessionEvent> {
    private final Context context;

    public TraceSessionListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onEvent(UserSessionEvent event) {
        if (event.initial || event.sessionManager.isLoggedIn()) {
            return;
        }
        TraceConfigStore store = TracingState.configStore != null ? TracingState.configStore : new TraceConfigStore(this.context);
        store.clear();
    }
}
