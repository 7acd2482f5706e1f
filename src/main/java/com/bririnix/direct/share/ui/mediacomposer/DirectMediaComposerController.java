/*
 * Binds a media composer view to the composer's action handler and its gallery-loaded handler, and
 * handles the back key for that view. The constructor writes both handlers into fields of the
 * view, so the view can reach them later without holding a reference to this controller.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.View;
import com.bririnix.direct.core.DirectAnalytics;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

public final class DirectMediaComposerController {
    public final DirectMediaComposerView view;
    private final ComposerActions listener;

    public DirectMediaComposerController(DirectMediaComposerView view, ComposerActions listener, ComposerHolder callback) {
        this.listener = listener;
        this.view = view;
        this.view.userActionListener = this.listener;
        this.view.mGalleryDataLoadedListener = callback;
    }

    /**
     * Logs a back-button event on every call, then steps back one level. An open photo preview or
     * video preview is closed, the gallery is shown and true is returned so the press is consumed.
     * If neither preview is visible, it returns false and the caller handles the press.
     */
    public final boolean handleBackPressed() {
        DirectMediaComposerView directMediaComposerView = this.view;
        ComposerActions composerActions = directMediaComposerView.userActionListener;
        boolean inlineMode = composerActions.composer.composerDelegate.isInlineComposer();
        AnalyticsEvent event = DirectAnalytics.createEvent(composerActions.composer.analyticsSession, "direct_inline_camera_back_button", inlineMode);
        ForwardingAnalyticsLogger.getInstance().reportEvent(event);
        if (directMediaComposerView.mPhotoPreview.getVisibility() == View.VISIBLE) {
            directMediaComposerView.hidePreview();
            directMediaComposerView.showGallery();
            return true;
        } else if (directMediaComposerView.videoPreview.getVisibility() == View.VISIBLE) {
            // The video is hidden and its playback stopped before the gallery is shown.
            directMediaComposerView.videoPreview.setVisibility(View.INVISIBLE);
            directMediaComposerView.videoPreview.stopPlayback();
            directMediaComposerView.showGallery();
            return true;
        } else {
            return false;
        }
    }
}
