/*
 * Logs recipient select and unselect events with a section label and an optional position. It also
 * shows a toast and logs an event when the recipient limit is reached. Section codes 0 to 7 map to
 * labels, with 4 and 5 both labelled suggested. Any other code throws IllegalArgumentException
 * while the log arguments are built, so nothing is logged.
 */
package com.bririnix.direct.messaging;

import android.content.Context;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.model.direct.DirectShareTarget;

import java.util.Collections;

public final class RecipientPickerLogger {
    private static String sectionToString(int section) {
        switch (section) {
            case 0:
                return "unknown";
            case 1:
                return "story";
            case 2:
                return "search";
            case 3:
                return "new_group";
            case 4:
            case 5:
                return "suggested";
            case 6:
                return "recent";
            case 7:
                return "alphabetical";
            default:
                throw new IllegalArgumentException("Invalid section: " + section);
        }
    }

    public static void logRecipientToggle(boolean wasSelected, AnalyticsSession analyticsSession,
            DirectShareTarget target, int position, int section, String entryPoint) {
        // -1 means no position. Only sections 5 and 2 report the position: position 3 in section 2
        // logs 3 with label search, while the same position in section 6 logs -1 with label
        // recent.
        int i = -1;
        String eventName;
        if (wasSelected) {
            eventName = "direct_compose_select_recipient";
            if (section == 5 || section == 2) {
                i = position;
            }
            // The recipient list is passed wrapped read-only.
            DirectAnalytics.logRecipientEvent(analyticsSession, eventName, i, sectionToString(section),
                    Collections.unmodifiableList(target.recipients), null, entryPoint);
            return;
        }
        eventName = "direct_compose_unselect_recipient";
        if (section == 5 || section == 2) {
            i = position;
        }
        // The unselect event differs from select only in its name and in passing recipient_list
        // where select passes null.
        DirectAnalytics.logRecipientEvent(analyticsSession, eventName, i, sectionToString(section),
                Collections.unmodifiableList(target.recipients), "recipient_list", entryPoint);
    }

    public static void showMaxRecipientsToast(Context context, AnalyticsSession analyticsSession) {
        // The toast uses the short duration and doesn't block the event logged below.
        Toast.makeText(context, R.string.direct_story_recipient_picker_max_thread_size_reached, Toast.LENGTH_SHORT)
                .show();
        AnalyticsEvent event = AnalyticsEvent.create("direct_compose_too_many_recipients_alert",
                analyticsSession);
        AnalyticsLogger.getInstance().logEvent(event);
    }
}
