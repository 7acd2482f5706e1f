/*
 * Bundles user actions that the media composer view reports back to its DirectRowMessageComposer.
 * close and the photo-preview hook both just show the composer's buttons, and logChoice records
 * which gallery item was picked.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import com.bririnix.direct.core.DirectAnalytics;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

public final class ComposerActions {
    public final DirectRowMessageComposer composer;

    ComposerActions(final DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    public final void close() {
        this.composer.showButtons();
    }

    /** A picked photo's preview shows: as for a video's, back now leads to the gallery (close). */
    public final void onPhotoPreviewShown() {
        close();
    }

    /**
     * Static, so it takes the actions object explicitly; the event carries the grid position and
     * the photo flag, tagged with the session and the delegate's current thread id.
     */
    public static void logChoice(final ComposerActions actions, final int position, final boolean isPhoto) {
        AnalyticsEvent event = DirectAnalytics.createEvent(actions.composer.analyticsSession, "direct_inline_camera_choose_media", actions.composer.composerDelegate.getThreadId()).putInt("position", position).putBoolean("is_photo", isPhoto);
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
