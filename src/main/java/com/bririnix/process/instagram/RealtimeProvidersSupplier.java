/*
 * Defers building the realtime event-handler provider list: each supply() call returns a new list
 * from getRealtimeEvenHandlerProviders, so the experiment flags are read at that moment.
 */
package com.bririnix.process.instagram;

import com.dalnera.common.function.lazy.ValueSupplier;

final class RealtimeProvidersSupplier implements ValueSupplier {
    final InstagramApplicationForMainProcess process;

    RealtimeProvidersSupplier(InstagramApplicationForMainProcess instagramApplicationForMainProcess) {
        this.process = instagramApplicationForMainProcess;
    }

    @Override
    public final Object supply() {
        return InstagramApplicationForMainProcess.getRealtimeEvenHandlerProviders();
    }
}
