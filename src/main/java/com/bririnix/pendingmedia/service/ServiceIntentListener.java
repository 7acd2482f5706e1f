/*
 * Intent listener bound to the owning pending media service; every intent it receives, whatever
 * its content, makes the service refresh.
 */
package com.bririnix.pendingmedia.service;

import android.content.Intent;

import com.dalnera.common.intent.IntentListener;

final class ServiceIntentListener implements IntentListener {
    public ServiceIntentListener(PendingMediaService outerService) {
        owner = outerService;
    }

    final PendingMediaService owner;

    @Override
    public final void onIntent(Intent intent) {
        this.owner.refresh();
    }
}
