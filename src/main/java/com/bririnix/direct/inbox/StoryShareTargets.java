/*
 * Static helpers that turn server share-target items and local threads into DirectShareTarget
 * objects and pick out individual recipients. buildShareTargets maps THREAD items to thread
 * targets and USER items to single-user targets, and drops items of any other type.
 * collectRecipients gathers the recipients of one-person threads and user items, each kept once.
 * createShareTarget wraps an existing DirectThread using its recipients, key, resolved name and
 * canonical flag.
 */
package com.bririnix.direct.inbox;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.direct.DirectTitleUtil;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.ThreadNameResolver;
import com.bririnix.direct.thread.json.ShareTargetItem;
import com.bririnix.direct.thread.json.ShareTargetType;
import com.bririnix.direct.thread.json.ThreadActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StoryShareTargets {

    public static List<DirectShareTarget> buildShareTargets(Context context, UserSession userSession, List<ShareTargetItem> shareTargetItemList, boolean preferFullName) {
        List<DirectShareTarget> targets = new ArrayList();
        for (ShareTargetItem target : shareTargetItemList) {
            DirectShareTarget shareTarget = null;
            if (target.type == ShareTargetType.THREAD) {
                ThreadActivityEvent event = target.thread;
                // The server title is used when present; only an empty or null title falls back to
                // a name built from the recipients and the current user.
                String title = !TextUtils.isEmpty(event.threadTitle) ? event.threadTitle : DirectTitleUtil.getDisplayTitle(context, event.recipients, userSession.user, preferFullName);
                shareTarget = new DirectShareTarget(event.recipients, new DirectThreadKey(event.threadId, event.recipients), title, event.canonical);
            } else if (target.type == ShareTargetType.USER) {
                PendingRecipient recipient = new PendingRecipient(target.user);
                // Single-user targets get a null thread key and pass true where thread targets
                // pass event.canonical.
                shareTarget = new DirectShareTarget(Arrays.asList(recipient), null, DirectTitleUtil.getRecipientName(recipient, preferFullName), true);
            }
            if (shareTarget != null) {
                targets.add(shareTarget);
            }
        }
        return targets;
    }

    public static List<PendingRecipient> collectRecipients(List<ShareTargetItem> shareTargetItemList) {
        Set<PendingRecipient> seen = new HashSet();
        List<PendingRecipient> recipients = new ArrayList();
        for (ShareTargetItem target : shareTargetItemList) {
            // A non-group thread whose users list has exactly one entry adds that entry; a group
            // thread, or a thread with two users, adds nobody.
            if (target.type == ShareTargetType.THREAD && !target.thread.isGroup() && target.thread.users.size() == 1) {
                PendingRecipient recipient = new PendingRecipient(target.thread.users.get(0));
                // Set.add returns false for a recipient already seen, so PendingRecipient equality
                // decides what counts as a duplicate while the list keeps the order in which
                // recipients were first seen.
                if (seen.add(recipient)) {
                    recipients.add(recipient);
                }
            } else if (target.type == ShareTargetType.USER) {
                PendingRecipient recipient = new PendingRecipient(target.user);
                if (seen.add(recipient)) {
                    recipients.add(recipient);
                }
            }
        }
        return recipients;
    }

    public static DirectShareTarget createShareTarget(Context context, UserSession userSession, DirectThread thread, boolean preferFullName) {
        return new DirectShareTarget(thread.getRecipients(), thread.getThreadKey(), ThreadNameResolver.resolveThreadName(context, thread, userSession.user, preferFullName), thread.isCanonical());
    }
}
