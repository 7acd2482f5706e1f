/*
 * Process-wide holder of a disk store for registration-flow extras, kept under one fixed key. The
 * single instance is built lazily from the application context, and building it registers a logout
 * receiver that deletes the entry. saveExtras clears transient data, stamps the save time that
 * ExtrasLoadCallback later checks against the expiry window, writes the entry and logs an
 * analytics event naming the flow and step.
 */
package com.dalnera.nux.registration;

import android.content.Context;

import com.bririnix.flow.RegistrationLogEvent;
import com.bririnix.login.api.RegistrationFlowExtras;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.cache.disk.DiskStore;
import com.dalnera.service.session.LogoutEvent;

public final class RegistrationFlowExtrasCache {
    private static RegistrationFlowExtrasCache instance;
    public DiskStore<RegistrationFlowExtras> extrasStore;
    /** The same store, under the name that the sign-up screens use. */
    public DiskStore<RegistrationFlowExtras> extrasCache;

    private RegistrationFlowExtrasCache(Context context) {
        this.extrasStore = new DiskStore<>(context, "registration_flow_extras", new ExtrasCacheListener(this));
        // Both fields refer to one store object, so a write through either is visible through the
        // other; reassigning one field later does not update the other.
        this.extrasCache = this.extrasStore;
        EventBus.instance.register(LogoutEvent.class, new LogoutExtrasClearListener(this));
    }

    public static synchronized RegistrationFlowExtrasCache getInstance(Context context) {
        RegistrationFlowExtrasCache registrationFlowExtrasCache;
        synchronized (RegistrationFlowExtrasCache.class) {
            if (instance == null) {
                // The application context is stored instead of the caller's context, so the static
                // instance does not keep a short-lived context alive.
                instance = new RegistrationFlowExtrasCache(context.getApplicationContext());
            }
            registrationFlowExtrasCache = instance;
        }
        return registrationFlowExtrasCache;
    }

    public final void saveExtras(RegistrationFlowExtras registrationFlowExtras) {
        // This clears the field on the caller's own object, so transient data is not written to
        // disk and is also gone from the caller's copy.
        registrationFlowExtras.transientData = null;
        // The save time is stamped just before writing; the age of the stored entry is counted
        // from this moment.
        registrationFlowExtras.cacheTimestamp = System.currentTimeMillis();
        this.extrasStore.write("reg_flow_extras_serialize_key", registrationFlowExtras);
        AnalyticsEvent event = RegistrationLogEvent.RegFlowExtrasCached.buildEvent(registrationFlowExtras.getFlow(), registrationFlowExtras.getStep());
        AnalyticsLogger.getInstance().logEvent(event);
    }

    /** Saves the extras of a step left for the background (= saveExtras). */
    public final void cacheExtras(RegistrationFlowExtras registrationFlowExtras) {
        saveExtras(registrationFlowExtras);
    }
}
