/*
 * Handles a tap on the inline camera's cancel button. It logs a cancel event tagged with the
 * composer's analytics session, then asks the composer to restore itself if expanded.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class CancelClickListener implements View.OnClickListener {
    final DirectRowMessageComposer composer;

    CancelClickListener(final DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        // The value the opening profiler call returns is handed to the closing call at the end, so
        // the two calls must stay paired around the handler body.
        int flags = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1060847043);
        AnalyticsEvent event = AnalyticsEvent.create("direct_inline_camera_cancel_button", this.composer.analyticsSession);
        ForwardingAnalyticsLogger.getInstance().log(event);
        this.composer.restoreIfExpanded();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1690343546, flags);
    }
}
