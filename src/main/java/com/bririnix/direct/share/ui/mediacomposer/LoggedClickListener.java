/*
 * Turns a click into a back press on the media composer controller. Profilo start and end markers
 * wrap the call, so the handling appears as one traced span.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class LoggedClickListener implements View.OnClickListener {
    final DirectRowMessageComposer composer;

    LoggedClickListener(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1899876115);
        composer.mediaComposerController.handleBackPressed();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 384862131, traceId);
    }
}
