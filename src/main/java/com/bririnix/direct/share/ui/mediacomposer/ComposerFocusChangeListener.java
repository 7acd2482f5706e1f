/*
 * Reacts to focus changes on the composer's text field. Gaining focus logs a tap event, refocuses
 * the field and raises the keyboard. Losing focus stores the trimmed draft in ThreadKeyRegistry
 * under the composer's thread key. In both cases the delegate is told last, so it sees the field
 * after this local work.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.View;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.inbox.ThreadKeyRegistry;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.util.DisplayUtil;

final class ComposerFocusChangeListener implements View.OnFocusChangeListener {
    final DirectRowMessageComposer composer;

    ComposerFocusChangeListener(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            AnalyticsEvent b = DirectAnalytics.createEvent(composer.analyticsSession, "direct_inline_tap_text_field", composer.composerDelegate.isComposing());
            ForwardingAnalyticsLogger.getInstance().reportEvent(b);
            DirectRowMessageComposer directRowMessageComposer = composer;
            directRowMessageComposer.messageEditText.requestFocus();
            DisplayUtil.showKeyboard(directRowMessageComposer.messageEditText);
        } else {
            String trim = composer.messageEditText.getText().toString().trim();
            // Only a null threadKey skips the save, since trim() returns a string. An all-blank
            // draft such as "   " is stored as an empty string.
            if (!(trim == null || composer.threadKey == null)) {
                ThreadKeyRegistry.instance.threadNames.put(composer.threadKey, trim);
            }
        }
        // Forwarded after both branches, so the delegate observes the keyboard request or the
        // draft save that has just happened.
        composer.composerDelegate.onFocusChange(view, hasFocus);
    }
}
