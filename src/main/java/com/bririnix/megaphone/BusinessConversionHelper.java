/*
 * Static helpers for business-conversion reminders: one logs a conversion through ReminderLogger,
 * the other tests whether a paging item's megaphone is of that reminder type.
 */
package com.bririnix.megaphone;

import com.bririnix.megaphone.model.Megaphone;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

public final class BusinessConversionHelper {
    public static void logConversion(UserSession session, ReminderEvent eventType, ReminderSource eventSource, User user, String followedUserId) {
        ReminderLogger.log(session, "business_conversion", eventType, eventSource, followedUserId, new BusinessConversionCallback(eventType, user));
    }

    /**
     * False when the item has no megaphone; a present megaphone must have a non-null reminderType,
     * since equals is called on it.
     */
    public static boolean isBusinessConversion(PagingInfo item) {
        Megaphone content = item.megaphone;
        return content != null && content.reminderType.equals("business_conversion");
    }
}
