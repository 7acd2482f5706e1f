package com.bririnix.loom;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.settings.prefs.AppPreferences;

/**
 * Hears the Loom configuration fetch: the response is already in the store's file, so this notes
 * the time of the sync and reads whether tracing is on.
 */
public final class LoomConfigCallback extends ApiCallback<Object> {
    private final LoomConfigStore store;

    public LoomConfigCallback(LoomConfigStore store) {
        this.store = store;
    }

    @Override
    public void onSuccessInBackground(Object response) {
        AppPreferences.getInstance().prefs.edit()
                .putLong("loom_config_last_sync_timestamp", System.currentTimeMillis()).apply();
        LoomManager.enabled = store.readEnabled();
    }
}
