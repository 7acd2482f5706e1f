/*
 * Click handler for the new-message button. It logs a "direct_new_message_button_tapped" event
 * attributed to the fragment, then calls DirectInboxFragment.startNewMessage.
 * NewMessageLongClickListener runs the same two steps through a TapHandler, so both entry points
 * are counted under the same event name.
 */
package com.bririnix.direct.fragment.inbox;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class NewMessageClickListener implements View.OnClickListener {
    final DirectInboxFragment fragment;

    NewMessageClickListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1512266713);
        ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtain("direct_new_message_button_tapped", this.fragment));
        DirectInboxFragment.startNewMessage(this.fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1022348549, traceId);
    }
}
