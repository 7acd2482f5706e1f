/*
 * A clickable span for a street address found in a message thread. A press is forwarded to the
 * applier's press listener, and a click logs a link-tap analytics event for the thread and then
 * hands the address to MapLauncher.openAddress.
 */
package com.bririnix.feed.ui.text;

import android.view.View;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.fragment.thread.DirectThread;
import com.bririnix.maps.launcher.MapLauncher;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

import java.util.List;

public final class AddressSpan extends PressableSpan {
    final SpanApplier spanApplier;
    final LinkMatch linkMatch;

    public AddressSpan(SpanApplier spanApplier, boolean bold, int color, LinkMatch linkMatch) {
        super(bold, color);
        this.spanApplier = spanApplier;
        this.linkMatch = linkMatch;
    }

    @Override
    public final void onPress() {
        // pressListener is optional; with none set, a press does nothing.
        if (this.spanApplier.pressListener != null) {
            this.spanApplier.pressListener.onPress();
        }
    }

    @Override
    public final void onClick(View view) {
        // Requires addressListener and its thread to be set. The event records the thread id, its
        // recipients and destination "address", and it is logged before the address is opened, so
        // the tap is recorded even if opening throws.
        DirectItemListener directItemListener = this.spanApplier.addressListener;
        String address = this.linkMatch.text;
        DirectThread directThread = directItemListener.thread;
        String threadId = directThread.threadId;
        List<PendingRecipient> recipients = directThread.threadInfo.getRecipients();
        AnalyticsEvent event = DirectAnalytics.addRecipients(
                AnalyticsEvent.create("direct_thread_link_tap", directThread).addField("thread_id", threadId),
                recipients).addField("destination", "address");
        AnalyticsLogger.getInstance().log(event);
        MapLauncher.openAddress(directThread.getContext(), address, null, null);
    }
}
