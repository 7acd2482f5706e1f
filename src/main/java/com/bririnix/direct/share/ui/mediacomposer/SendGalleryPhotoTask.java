/*
 * Runs on the UI thread after TempPhotoWriter saves a bitmap. It logs a send-media event marked as
 * a gallery photo, hands the saved file to the composer delegate, and restores the composer if
 * expanded.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import com.bririnix.direct.core.DirectAnalytics;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.util.media.MediaItemInfo;

final class SendGalleryPhotoTask implements Runnable {
    final TempPhotoWriter parent;
    final MediaItemInfo savedFile;

    SendGalleryPhotoTask(final TempPhotoWriter parent, final MediaItemInfo savedFile) {
        this.parent = parent;
        this.savedFile = savedFile;
    }

    @Override
    public final void run() {
        ComposerActions actions = this.parent.composerView.userActionListener;
        MediaItemInfo file = this.savedFile;
        AnalyticsEvent event = DirectAnalytics.createEvent(actions.composer.analyticsSession, "direct_inline_camera_send_media", actions.composer.composerDelegate.getThreadId()).putBoolean("is_photo", true).putBoolean("from_gallery", true);
        ForwardingAnalyticsLogger.getInstance().log(event);
        // Sending comes before the restore, so the composer collapses only once the delegate has
        // the file.
        actions.composer.composerDelegate.sendPhoto(file);
        actions.composer.restoreIfExpanded();
    }
}
