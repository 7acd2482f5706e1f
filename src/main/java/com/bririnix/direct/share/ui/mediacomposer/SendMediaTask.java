/*
 * Last UI-thread step of sending a gallery video. It takes the message LoadMediaTask built, logs a
 * send-media event with is_photo false, passes the message to the composer delegate, and restores
 * the composer if expanded.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import com.bririnix.direct.core.DirectAnalytics;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.model.direct.DirectVisualMessage;

final class SendMediaTask implements Runnable {
    final LoadMediaTask parent;
    final DirectVisualMessage media;

    SendMediaTask(final LoadMediaTask parent, final DirectVisualMessage media) {
        this.parent = parent;
        this.media = media;
    }

    @Override
    public final void run() {
        // If loading produced no message, nothing is logged or sent and the composer stays as it
        // is.
        if (this.media != null) {
            ComposerActions actions = this.parent.holder.composerView.userActionListener;
            DirectVisualMessage message = this.media;
            AnalyticsEvent createEvent = DirectAnalytics.createEvent(actions.composer.analyticsSession, "direct_inline_camera_send_media", actions.composer.composerDelegate.getThreadId()).putBoolean("is_photo", false);
            ForwardingAnalyticsLogger.getInstance().log(createEvent);
            actions.composer.composerDelegate.sendVisualMessage(message);
            actions.composer.restoreIfExpanded();
        }
    }
}
