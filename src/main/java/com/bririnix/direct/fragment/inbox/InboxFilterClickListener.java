/*
 * Applies a choice from the inbox filter dialog. When the picked index differs from the
 * ThreadFilterController's current one, it stores the index, gives the inbox a fresh filter
 * session ID and resets its search state. It then logs a direct_inbox_action event that names the
 * new filter.
 */
package com.bririnix.direct.fragment.inbox;

import android.content.DialogInterface;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

import java.util.UUID;

public final class InboxFilterClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final ThreadFilterController filterPicker;
    final FragmentHolder holder;

    public InboxFilterClickListener(ThreadFilterController threadfiltercontroller, FragmentHolder fragmentholder)
    {
        filterPicker = threadfiltercontroller;
        holder = fragmentholder;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Picking the row that is already selected does nothing: no new session, no reset and no
        // log.
        if (i != filterPicker.selectedIndex)
        {
            filterPicker.selectedIndex = i;
            FragmentHolder fragmentholder = holder;
            // Each filter change gets a new random UUID, so events after a switch carry a
            // different filterSessionId from earlier ones.
            fragmentholder.fragment.filterSessionId = UUID.randomUUID().toString();
            DirectInboxFragment.resetSearchState(fragmentholder.fragment);
            ThreadFilter filter = filterPicker.getCurrentFilter();
            switch (filter)
            {
            case ALL:
                {
                    // The three cases log the same event name and module and differ only in the
                    // action value: filter_inbox, filter_unread or filter_starred.
                    AnalyticsEvent analyticsevent = AnalyticsEvent.create("direct_inbox_action", "direct_inbox").addString("action", "filter_inbox");
                    ForwardingAnalyticsLogger.getInstance().log(analyticsevent);
                    break;
                }
            case UNREAD:
                {
                    AnalyticsEvent analyticsevent = AnalyticsEvent.create("direct_inbox_action", "direct_inbox").addString("action", "filter_unread");
                    ForwardingAnalyticsLogger.getInstance().log(analyticsevent);
                    break;
                }
            case STARRED:
                {
                    AnalyticsEvent analyticsevent = AnalyticsEvent.create("direct_inbox_action", "direct_inbox").addString("action", "filter_starred");
                    ForwardingAnalyticsLogger.getInstance().log(analyticsevent);
                    break;
                }
            // Filters other than ALL, UNREAD and STARRED still change the state above but log
            // nothing.
            default:
                break;
            }
        }
    }
}
