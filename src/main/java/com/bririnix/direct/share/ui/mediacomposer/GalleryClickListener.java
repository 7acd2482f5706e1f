/*
 * Handles a tap on the composer's gallery button. It logs an analytics event, then either asks the
 * delegate to open the gallery anchored at the button's on-screen rectangle, or prepares the
 * inline composer. If the composer is not already expanded, it drops the keyboard and focus once
 * layout is ready, or else shows the composer and shifts it. Profilo trace markers bracket the
 * whole handler.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.creation.capture.quickcapture.QuickCaptureUtil;
import com.dalnera.experiments.AccessExperiments;

final class GalleryClickListener implements View.OnClickListener {
    final DirectRowMessageComposer composer;

    GalleryClickListener(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1932382485);
        AnalyticsEvent event = DirectAnalytics.createEvent(composer.analyticsSession, "direct_inline_camera_tap_gallery", composer.composerDelegate.isComposing());
        ForwardingAnalyticsLogger.getInstance().reportEvent(event);
        // The delegate path is taken only when QuickCaptureUtil reports it is unavailable and the
        // experiment flag is on. Any other combination falls through to the inline handling.
        if ((!QuickCaptureUtil.isAvailable()) && AccessExperiments.directLaunchToStoriesGalleryEnabled.getValue().booleanValue()) {
            composer.composerDelegate.showAt(DisplayUtil.getViewRect(composer.galleryButton));
        } else {
            DirectRowMessageComposer directRowMessageComposer = composer;
            if (!directRowMessageComposer.isExpanded) {
                if (directRowMessageComposer.isLayoutReady) {
                    // The flag is set before focus is cleared, so it already holds when
                    // focus-change listeners run for the field losing focus.
                    directRowMessageComposer.isFocusRequested = true;
                    DisplayUtil.hideKeyboard(directRowMessageComposer.messageEditText);
                    directRowMessageComposer.messageEditText.clearFocus();
                } else {
                    directRowMessageComposer.showComposer(directRowMessageComposer.savedTranslationY);
                    // Example: with savedTranslationY 200, a composer height of 600 and
                    // row_height_small of 48, the view moves to -200 + (600 - 48) = 352.
                    directRowMessageComposer.setTranslationY((-directRowMessageComposer.savedTranslationY) + (directRowMessageComposer.composerView.getHeight() - directRowMessageComposer.context.getResources().getDimensionPixelSize(R.dimen.row_height_small)));
                }
            }
        }
        // The end marker reuses traceId from the start call, so the two markers pair up as one
        // span.
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 766484668, traceId);
    }
}
