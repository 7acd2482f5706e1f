/*
 * A clickable span for a phone number in a message thread. A click logs a link-tap event for the
 * thread and then opens the dialer with the number filled in; a press goes to the optional press
 * listener.
 */
package com.bririnix.feed.ui.text;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.fragment.thread.DirectThread;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.core.intent.launch.IntentLauncher;

import java.util.List;

public final class PhoneSpan extends PressableSpan {
    final SpanApplier spanApplier;
    final LinkMatch linkMatch;

    public PhoneSpan(SpanApplier spanApplier, boolean bold, int color, LinkMatch linkMatch) {
        super(bold, color);
        this.spanApplier = spanApplier;
        this.linkMatch = linkMatch;
    }

    @Override
    public final void onPress() {
        if (this.spanApplier.pressListener != null) {
            this.spanApplier.pressListener.onPress();
        }
    }

    @Override
    public final void onClick(View view) {
        // Requires phoneListener and its thread to be set. The event carries the thread id, its
        // recipients and destination "phone", and it is logged before the dialer starts.
        DirectItemListener directItemListener = this.spanApplier.phoneListener;
        String phoneNumber = this.linkMatch.text;
        DirectThread directThread = directItemListener.thread;
        String threadId = directThread.threadId;
        List<PendingRecipient> recipients = directThread.threadInfo.getRecipients();
        AnalyticsEvent event = DirectAnalytics.addRecipients(
                AnalyticsEvent.create("direct_thread_link_tap", directThread).addField("thread_id", threadId),
                recipients).addField("destination", "phone");
        AnalyticsLogger.getInstance().log(event);
        // ACTION_DIAL opens the dialer without placing the call, and NEW_TASK lets the intent
        // start from a context that is not an activity. The matched text goes after "tel:"
        // unchanged, as in "tel:555 0100".
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        IntentLauncher.instance.launchExternal(intent, directThread.getContext());
    }
}
