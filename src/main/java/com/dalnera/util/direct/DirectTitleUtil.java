/*
 * Derives titles, names and image URLs for direct-message threads and share targets from their
 * recipient lists. It also logs a tap on an in-app share notification and routes it to the right
 * screen. Name lookups prefer a recipient's full name and fall back to the username. Titles for
 * several recipients show the extra recipients as a count. getShareTargetTitle delegates to
 * getThreadDisplayName, and getAvatarUrl delegates to getThreadImageUrl.
 */
package com.dalnera.util.direct;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.notifications.state.NotificationState;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class DirectTitleUtil {
    /**
     * An empty list falls back to the user's own display name, or userId when useFullName is false. One
     * recipient gives that recipient's name. With more recipients, the experiment decides the
     * format. When it is on, the title uses the first two names plus a localized count of the
     * rest. When it is off, the title is the first name plus " +N", so four recipients give "first
     * +3".
     */
    public static String getDisplayTitle(Context context, List<PendingRecipient> list, User user, boolean useFullName) {
        String recipientName;
        if (list.isEmpty()) {
            recipientName = useFullName ? user.getDisplayName() : user.userId;
        } else if (list.size() == 1) {
            recipientName = getRecipientName(list.get(0), useFullName);
        } else if (AccessExperiments.directThreadLongerSubtitleEnabled.getValue().booleanValue()) {
            recipientName = getRecipientName(list.get(0), useFullName);
            String secondRecipientName = getRecipientName(list.get(1), useFullName);
            if (list.size() == 2) {
                recipientName = context.getString(R.string.thread_title_x_comma_y, new Object[]{recipientName, secondRecipientName});
            } else {
                // This is the number of recipients beyond the two that are named. Five recipients
                // give 3, which picks the plural form and is formatted with the default locale's
                // digits.
                int size = list.size() - 2;
                recipientName = context.getResources().getQuantityString(com.gb.atnfas.R.plurals.direct_title_two_names_and_others, size, new Object[]{recipientName, secondRecipientName, NumberFormat.getInstance(Locale.getDefault()).format((long) size)});
            }
        } else {
            recipientName = getRecipientName(list.get(0), useFullName) + " +" + (list.size() - 1);
        }
        return recipientName;
    }

    public static String getRecipientName(PendingRecipient pendingRecipient, boolean useFullName) {
        // The full name is used only when useFullName is set and fullName is non-empty. Otherwise the
        // username is returned.
        return (!useFullName || TextUtils.isEmpty(pendingRecipient.fullName)) ? pendingRecipient.username : pendingRecipient.fullName;
    }

    public static String getShareTargetTitle(User user, List<DirectShareTarget> list) {
        // Only the first share target is read, so the list must be non-empty or get(0) throws. Its
        // recipients are passed as a read-only view, and the title follows the
        // getThreadDisplayName rules.
        return getThreadDisplayName(user, Collections.unmodifiableList(list.get(0).recipients));
    }

    public static String getShareTargetsTitle(List<DirectShareTarget> list) {
        // Rejects an empty list up front through Assertions.checkArgument.
        Assertions.checkArgument(!list.isEmpty(), "Share targets cannot be empty");
        StringBuilder stringBuilder = new StringBuilder();
        for (DirectShareTarget directShareTarget : list) {
            // A comma goes before each target after the first, detected by whether the builder
            // already holds text. For example, a target named "Team" followed by an unnamed target
            // with recipients ann, bob and cy gives "Team, ann +2".
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder.append(", ");
            }
            String getRecipientName;
            // A target that has its own name uses it. Otherwise the first recipient's name is
            // used, with +N for the remaining recipients.
            if (!TextUtils.isEmpty(directShareTarget.name)) {
                getRecipientName = directShareTarget.name;
            } else {
                List unmodifiableList = Collections.unmodifiableList(directShareTarget.recipients);
                // useFullName is false here, so unnamed targets are titled by usernames, not full
                // names.
                getRecipientName = getRecipientName((PendingRecipient) unmodifiableList.get(0), false);
                if (unmodifiableList.size() != 1) {
                    getRecipientName = getRecipientName + " +" + (unmodifiableList.size() - 1);
                }
            }
            stringBuilder.append(getRecipientName);
        }
        return stringBuilder.toString();
    }

    /**
     * Logs a tap event carrying the thread ids, then opens either the thread view or the share
     * screen for one thread.
     */
    public static void openThreadFromNotification(Context context, AnalyticsSession analyticsSession, UserSession userSession, List<String> threadIds, List<DirectShareTarget> shareTargets) {
        AnalyticsEvent addExtra = AnalyticsEvent.create("direct_inapp_notification_tap", analyticsSession).addExtra("reason", "reshare_sent");
        addExtra.extras.put("thread_ids", threadIds);
        ForwardingAnalyticsLogger.getInstance().log(addExtra);
        // More than one target or more than one thread id skips the per-thread share screen and
        // calls showThread with the source "banner".
        if (shareTargets.size() > 1 || threadIds.size() > 1) {
            DirectManager directManager = DirectManager.instance;
            directManager.showThread(context, analyticsSession, userSession, "banner");
            return;
        }
        DirectManager directManager = DirectManager.instance;
        // This line is reached only with at most one target and one thread id. Both lists must
        // still hold an element here, or get(0) throws.
        String threadId = threadIds.get(0);
        List unmodifiableList = Collections.unmodifiableList(shareTargets.get(0).recipients);
        // startShare receives a new ArrayList copy of the first target's recipients, not the
        // read-only view.
        ArrayList recipients = null;
        if (unmodifiableList != null) {
            recipients = new ArrayList(unmodifiableList);
        }
        // The current activity name from NotificationState is passed through as the last argument
        // to startShare.
        String activityName = NotificationState.get().getActivity();
        directManager.startShare(context, analyticsSession, userSession, threadId, null, recipients, false, false, "banner", null, activityName);
    }

    /**
     * The picture of a thread: the first recipient's profile picture, or the user's own when the
     * thread has no other recipient. Null when there is none.
     */
    public static String getThreadImageUrl(User user, List<PendingRecipient> list) {
        if (list == null || list.isEmpty()) {
            return user != null ? user.profilePicUrl : null;
        }
        return list.get(0).profilePicUrl;
    }

    public static String getAvatarUrl(User user, List<PendingRecipient> list) {
        return getThreadImageUrl(user, list);
    }

    /**
     * A null or empty list gives the user's own username. Otherwise the first recipient's full
     * name is returned. When that name is null and the username is known, the user cache supplies
     * the name.
     */
    public static String getThreadDisplayName(User user, List<PendingRecipient> list) {
        String fullName;
        if (list == null || list.isEmpty()) {
            return user.username;
        }
        PendingRecipient pendingRecipient = list.get(0);
        fullName = pendingRecipient.fullName;
        // Only a null fullName triggers the cache lookup, so an empty full name is returned as it
        // is. On a cache miss, or when the username is null, the method returns null.
        if (fullName == null && pendingRecipient.username != null) {
            User userByUsername = UserCache.instance.getUserByUsername(pendingRecipient.username);
            if (userByUsername != null) {
                return userByUsername.username;
            }
        }
        return fullName;
    }
}
