/*
 * Handles a tap on the like button in the inline composer. It logs the tap, asks the delegate to
 * dismiss, then reports a focus loss on the message field to the delegate, all between Profilo
 * start and end markers.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.annotation.SuppressLint;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.core.DirectAnalytics;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class LikeClickListener implements View.OnClickListener {
    final DirectRowMessageComposer composer;

    LikeClickListener(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    @SuppressLint({"ConstructorMayLeakThis"})
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1604393776);
        DirectRowMessageComposer directRowMessageComposer = composer;
        AnalyticsEvent event = DirectAnalytics.createEvent(directRowMessageComposer.analyticsSession, "direct_inline_tap_like", directRowMessageComposer.composerDelegate.isComposing());
        ForwardingAnalyticsLogger.getInstance().reportEvent(event);
        directRowMessageComposer.composerDelegate.onDismiss();
        // The focus loss goes straight to the delegate without clearing the field's real focus.
        // ComposerFocusChangeListener's draft save is therefore not run on this path.
        composer.composerDelegate.onFocusChange(composer.messageEditText, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2025195557, traceId);
    }
}
