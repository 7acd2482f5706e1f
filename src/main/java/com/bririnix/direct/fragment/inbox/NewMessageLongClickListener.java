/*
 * TapHandler form of the new-message action: onTap logs the same
 * "direct_new_message_button_tapped" event as NewMessageClickListener, then calls
 * DirectInboxFragment.startNewMessage with the fragment.
 */
package com.bririnix.direct.fragment.inbox;

import android.view.View;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.ui.widget.touch.TapHandler;

final class NewMessageLongClickListener extends TapHandler {
    final DirectInboxFragment fragment;

    NewMessageLongClickListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTap(View view) {
        ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtain("direct_new_message_button_tapped", this.fragment));
        DirectInboxFragment.startNewMessage(this.fragment);
        // Returns true on every tap, whatever startNewMessage did.
        return true;
    }
}
