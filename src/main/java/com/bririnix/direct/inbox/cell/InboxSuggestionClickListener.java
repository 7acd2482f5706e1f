/*
 * Handles a tap on a suggested or searched thread in the inbox: it checks that the share target
 * has a thread key, logs an analytics event chosen by the source string, then opens the thread
 * through the fragment. The fragment, position, target and source are fixed at construction, and
 * the position is only used in the search event.
 */
package com.bririnix.direct.inbox.cell;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.fragment.inbox.DirectInboxFragment;
import com.bririnix.direct.fragment.inbox.RecipientSearchController;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;

import java.util.Collections;

public final class InboxSuggestionClickListener implements View.OnClickListener {
    public InboxSuggestionClickListener(DirectInboxFragment directInboxFragment, int position, DirectShareTarget directShareTarget, String source) {
        this.fragment = directInboxFragment;
        this.position = position;
        this.shareTarget = directShareTarget;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        // The token from this opening call is handed to the closing call at the end of onClick,
        // bracketing the whole handler.
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1013284215);
        DirectInboxFragment fragment = this.fragment;
        int position = this.position;
        DirectShareTarget shareTarget = this.shareTarget;
        String source = this.source;
        int queryLength = 0;
        DirectThreadKey threadKey = shareTarget.threadKey;
        // Without a key the click is reported as an error and no thread is opened.
        if (threadKey == null) {
            ErrorLogger.report("DirectInboxFragment", "thread key should never be null");
        } else {
            if (source.equals("inbox_suggestion")) {
                AnalyticsEvent event = AnalyticsEvent.create("direct_suggested_thread_click", fragment);
                // The recipient's id is added only for a one-person target; groups are logged
                // without it.
                if (Collections.unmodifiableList(shareTarget.recipients).size() == 1) {
                    event.addString("a_pk", Collections.unmodifiableList(shareTarget.recipients).get(0).id);
                }
                ForwardingAnalyticsLogger.getInstance().reportEvent(event);
            } else if (source.equals("inbox_search")) {
                RecipientSearchController recipientSearchController = fragment.recipientSearchController;
                // With no search box the logged query length stays 0; a query of "ann" logs 3.
                if (fragment.searchBox != null) {
                    queryLength = fragment.searchBox.getQuery().length();
                }
                ForwardingAnalyticsLogger.getInstance().reportEvent(AnalyticsEvent.create("direct_compose_select_recipient", recipientSearchController).addInt("position", position).addString("thread_id", threadKey.threadId).addInt("search_query_length", queryLength));
            }
            // Any source, including one matching neither branch, still opens the thread; only the
            // logging differs.
            DirectInboxFragment.openThread(fragment, threadKey.threadId, Collections.unmodifiableList(shareTarget.recipients), source);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -648471776, traceToken);
    }

    final DirectInboxFragment fragment;
    final int position;
    final DirectShareTarget shareTarget;
    final String source;
}
