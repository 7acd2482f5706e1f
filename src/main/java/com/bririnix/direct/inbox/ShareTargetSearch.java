/*
 * Builds the list of people and threads a user can share to for a query. reload gathers matching
 * inbox and other threads from the thread store and matching users from the user search cache. It
 * turns them into DirectShareTarget objects keyed by thread key or by recipient id, then lays them
 * into targets as two ranges. The range from unsortedStart to unsortedEnd is ranked by the user
 * cache, the range from sortedStart to sortedEnd is sorted with targetComparator, and reverseOrder
 * picks which comes first. withNewTargets adds outside results not already known.
 */
package com.bririnix.direct.inbox;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.lang.base.Function;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.search.UserSearchCache;
import com.dalnera.util.direct.DirectTitleUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ShareTargetSearch {
    private static final Function<DirectShareTarget, String> recipientIdMapper = new RecipientIdMapper();
    private final Context context;
    public final DirectThreadStore directStore;
    public final boolean filterActive;
    public final boolean filterByRecipients;
    private final boolean includeAll;
    final HashSet<DirectThread> inboxThreads = new HashSet();
    public final String inboxType;
    private final Comparator<DirectShareTarget> orderComparator = new TargetSortComparator(this);
    private final boolean reverseOrder;
    private final UserSession session;
    public int sortedEnd;
    public int sortedStart;
    public final Comparator<DirectShareTarget> targetComparator = new TargetRankComparator(this);
    private final HashMap<DirectThreadKey, DirectShareTarget> targetsByThreadKey = new HashMap();
    private final HashMap<String, DirectShareTarget> targetsByUserId = new HashMap();
    public final ArrayList<DirectShareTarget> targets = new ArrayList();
    private final HashSet<DirectThread> threads = new HashSet();
    public int unsortedEnd;
    public int unsortedStart;
    private final boolean useFullName;
    private final boolean useThreads;
    private final UserSearchCache userCache;
    private final String userId;
    private final HashSet<User> users = new HashSet();

    /**
     * Besides storing its options, the constructor starts the session's inbox syncer, a side
     * effect of every new search.
     */
    public ShareTargetSearch(Context context, UserSession session, String userId, String inboxType, boolean includeAll, boolean useThreads, boolean reverseOrder, boolean filterByRecipients, boolean useFullName, boolean filterActive) {
        this.context = context;
        this.session = session;
        this.userCache = UserSearchCache.getInstance(session);
        this.directStore = DirectThreadStore.getInstance(session);
        this.userId = userId;
        this.inboxType = inboxType;
        this.reverseOrder = reverseOrder;
        this.filterByRecipients = filterByRecipients;
        DirectInboxSyncer.getInstance(this.session).start();
        this.includeAll = includeAll;
        this.useThreads = useThreads;
        this.useFullName = useFullName;
        this.filterActive = filterActive;
    }

    /**
     * Always returns a new list, never targets itself. A new target is added only if neither map
     * from the last reload holds its recipient id or its thread key; repeats within newTargets are
     * not checked against each other.
     */
    public final List<DirectShareTarget> withNewTargets(List<DirectShareTarget> newTargets) {
        if (newTargets.isEmpty()) {
            return new ArrayList(this.targets);
        }
        List<DirectShareTarget> result = new ArrayList(this.targets.size() + newTargets.size());
        result.addAll(this.targets);
        for (DirectShareTarget target : newTargets) {
            if (this.targetsByUserId.get(recipientIdMapper.apply(target)) == null && this.targetsByThreadKey.get(target.threadKey) == null) {
                result.add(target);
            }
        }
        return result;
    }

    /**
     * Everything is cleared first, so an empty query without includeAll leaves targets empty with
     * all four bounds at 0.
     */
    public final void reload(String queryText) {
        Iterator it;
        this.users.clear();
        this.inboxThreads.clear();
        this.threads.clear();
        this.targetsByUserId.clear();
        this.targetsByThreadKey.clear();
        this.targets.clear();
        this.sortedStart = 0;
        this.sortedEnd = 0;
        this.unsortedStart = 0;
        this.unsortedEnd = 0;
        if (this.includeAll || !TextUtils.isEmpty(queryText)) {
            if (this.useThreads) {
                this.directStore.searchThreads(queryText, this.inboxThreads, this.threads);
                it = this.inboxThreads.iterator();
                while (it.hasNext()) {
                    DirectThread thread = (DirectThread) it.next();
                    // Inbox threads that pass the filter always become thread-keyed targets,
                    // whether group or one-to-one.
                    if (!this.filterActive || matchesFilter(thread)) {
                        this.targetsByThreadKey.put(thread.getThreadKey(), StoryShareTargets.createShareTarget(this.context, this.session, thread, this.useFullName));
                    }
                }
                // Removing the inbox threads keeps a thread from being turned into a second target
                // here.
                this.threads.removeAll(this.inboxThreads);
                it = this.threads.iterator();
                while (it.hasNext()) {
                    DirectThread thread = (DirectThread) it.next();
                    if (!this.filterActive || matchesFilter(thread)) {
                        // A one-to-one thread is keyed by its single recipient's id, so the user
                        // pass below adds no second target for that person. Groups and threads
                        // with any other recipient count are keyed by thread key.
                        if (thread.isGroup() || thread.getRecipients().size() != 1) {
                            this.targetsByThreadKey.put(thread.getThreadKey(), StoryShareTargets.createShareTarget(this.context, this.session, thread, this.useFullName));
                        } else {
                            this.targetsByUserId.put(((PendingRecipient) thread.getRecipients().get(0)).id, StoryShareTargets.createShareTarget(this.context, this.session, thread, this.useFullName));
                        }
                    }
                }
            }
            this.userCache.searchUsers(this.userId, queryText, this.users, null);
            it = this.users.iterator();
            while (it.hasNext()) {
                User user = (User) it.next();
                // A user already covered by a one-to-one thread keeps that thread's target. Any
                // other user gets a new target with no thread key and canonical true.
                if (!this.targetsByUserId.containsKey(user.pk)) {
                    PendingRecipient recipient = new PendingRecipient(user);
                    this.targetsByUserId.put(user.pk, new DirectShareTarget(Collections.singletonList(recipient), null, DirectTitleUtil.getRecipientName(recipient, this.useFullName), true));
                }
            }
            // With threads, reverseOrder puts the sorted range first and the ranked range after
            // it; otherwise user targets come first. Example: reverseOrder with two group threads
            // and three users without threads gives positions 0-1 sorted and 2-4 ranked.
            if (this.useThreads) {
                if (this.reverseOrder) {
                    appendSortedThreads(true);
                    appendTargets(false);
                    return;
                }
                appendTargets(true);
                appendSortedThreads(false);
                return;
            }
            // Without threads only user targets are listed, as one ranked range, and sortedStart
            // and sortedEnd stay 0.
            appendTargets(true);
        }
    }

    /**
     * With includeThreadTargets false, user-keyed targets that carry a thread id are left out,
     * because appendSortedThreads has already placed them.
     */
    private void appendTargets(boolean includeThreadTargets) {
        this.unsortedStart = this.targets.size();
        if (includeThreadTargets) {
            this.targets.addAll(this.targetsByUserId.values());
        } else {
            for (DirectShareTarget target : this.targetsByUserId.values()) {
                if (target.threadKey == null || target.threadKey.threadId == null) {
                    this.targets.add(target);
                }
            }
        }
        this.unsortedEnd = this.targets.size();
        // Only the newly added sublist is handed to sortByRank, so entries before unsortedStart
        // keep their places.
        this.userCache.sortByRank(this.userId, this.targets.subList(this.unsortedStart, this.unsortedEnd), recipientIdMapper, this.orderComparator);
    }

    /**
     * Only the raven and reshare inbox types let a thread through, and inboxType must not be null
     * here. Raven needs any pending photo or video or any missed video or audio chat; reshare
     * needs a pending photo. Example: one missed audio chat passes for raven but fails for
     * reshare.
     */
    private boolean matchesFilter(DirectThread thread) {
        int numPendingPhoto = thread.getPendingPhotoCount();
        int numPendingVideo = thread.getPendingVideoCount();
        int numMissedVideoChat = thread.getMissedVideoChatCount();
        int numMissedAudioChat = thread.getMissedAudioChatCount();
        if (this.inboxType.equals("raven")) {
            return numPendingPhoto > 0 || numPendingVideo > 0 || numMissedVideoChat > 0 || numMissedAudioChat > 0;
        } else {
            return this.inboxType.equals("reshare") && numPendingPhoto > 0;
        }
    }

    /**
     * includeRecipientTargets pulls in user-keyed targets that have a thread id, so they are
     * sorted together with the thread-keyed ones over the whole new range.
     */
    private void appendSortedThreads(boolean includeRecipientTargets) {
        this.sortedStart = this.targets.size();
        if (includeRecipientTargets) {
            for (DirectShareTarget target : this.targetsByUserId.values()) {
                if (target.threadKey != null && target.threadKey.threadId != null) {
                    this.targets.add(target);
                }
            }
        }
        this.targets.addAll(this.targetsByThreadKey.values());
        this.sortedEnd = this.targets.size();
        Collections.sort(this.targets.subList(this.sortedStart, this.sortedEnd), this.targetComparator);
    }
}
