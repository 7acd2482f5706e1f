/*
 * Handles the result of loading saved registration-flow extras. An entry younger than the expiry
 * window, measured from its cacheTimestamp, goes to the holder's host. An older entry is deleted
 * from the store under the key the cache writes with. A null result or a failed load changes
 * nothing.
 */
package com.dalnera.nux.registration;

import com.dalnera.common.cache.disk.DiskStoreTask;
import com.bririnix.login.api.RegistrationFlowExtras;

import java.util.concurrent.TimeUnit;

import com.dalnera.common.storage.serialized.LoadCallback;
import com.dalnera.experiments.AccessExperiments;

final class ExtrasLoadCallback implements LoadCallback, DiskStoreTask.Callback {
    final RegistrationFlowExtrasCache cache;
    final ExtrasHolder extrasHolder;

    ExtrasLoadCallback(RegistrationFlowExtrasCache registrationFlowExtrasCache, ExtrasHolder extrasHolder) {
        this.cache = registrationFlowExtrasCache;
        this.extrasHolder = extrasHolder;
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onLoaded(Object result) {
        RegistrationFlowExtras registrationFlowExtras = (RegistrationFlowExtras) result;
        if (registrationFlowExtras != null) {
            // cached extras older than the configured number of hours are dropped
            if (System.currentTimeMillis() - registrationFlowExtras.cacheTimestamp > TimeUnit.HOURS.toMillis(AccessExperiments.cacheExpiryHours.getValue().intValue())) {
                // Example: with a 24-hour setting, an entry saved 25 hours ago is 90,000,000 ms
                // old, which is above 86,400,000, so it is removed rather than restored.
                this.cache.extrasStore.remove("reg_flow_extras_serialize_key");
            } else {
                this.extrasHolder.host.registrationFlowExtras = registrationFlowExtras;
            }
        }
    }
}
