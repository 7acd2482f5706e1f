package com.bririnix.direct.fragment.thread;

import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.bririnix.direct.core.DirectAnalytics;

/**
 * A screen that shows one Direct thread, as the text spans of its messages see it: the thread's id
 * and its model (threadInfo), and the context to open links from.
 */
public abstract class DirectThread extends BaseFragment {
    public String threadId;
    public com.bririnix.direct.model.DirectThread threadInfo;

    /** Logs a tap on a link of a message (source: which kind of link). */
    public static void logLinkTap(DirectThread screen, String url, String source, String itemId) {
        AnalyticsEvent event = AnalyticsEvent.obtain("direct_thread_link_tap", screen).addString("thread_id", screen.threadId)
                .addString("destination", source).addString("link", url).addString("item_id", itemId);
        if (screen.threadInfo != null) {
            event = DirectAnalytics.addRecipients(event, screen.threadInfo.getRecipients());
        }
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
