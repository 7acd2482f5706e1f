package com.bririnix.direct.thread.json;

import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.ItemCursor;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A thread as the server sends it (ThreadParser): its people, title, cursors and a page of items,
 * which the thread store merges into its own copy.
 */
public class ThreadActivityEvent extends ActivityFeedResponse {
    public String viewerId;
    public String threadId;
    public String socialContext;
    public String threadTitle;
    public String threadType;
    public List<User> users = new ArrayList<>();
    public List<User> leftUsers;
    /** One recipient per user, in the same order (filled after parsing). */
    public final List<PendingRecipient> pendingRecipients = new ArrayList<>();
    public final List<PendingRecipient> recipients = this.pendingRecipients;
    public String oldestCursor;
    public String newestCursor;
    public boolean hasOlder;
    public boolean hasNewer;
    public Map<String, ItemCursor> lastSeenAt;
    public Long lastActivityAt;
    public float pendingScore;
    public int reshareSendCount;
    public int reshareReceiveCount;
    public int expiringMediaSendCount;
    public int expiringMediaReceiveCount;
    public int threadLabel;
    public boolean muted;
    public boolean named;
    public boolean canonical;
    public boolean pending;
    public boolean pinned;
    public int readState;
    public int folder;
    public int unreadCount;
    public int approvalRequiredCount;
    public String themeId;
    public String threadImage;
    public boolean hasOlderVisualMessages;
    public VisualMessagesPage visualMessages;
    public List<DirectMessage> items = new ArrayList<>();
    public List<DirectMessage> pendingItems;
    public User inviter;
    public ShowLikesEvent directStory;
    public DirectMessage lastPermanentItem;
    public String videoCallId;
    public String videoCallServerInfo;

    /** Whether older items can still be loaded (the server said so and gave a cursor). */
    public final boolean canLoadOlder() {
        return this.hasOlder && this.oldestCursor != null;
    }

    public final boolean hasOlder() {
        return this.hasOlder;
    }

    public final boolean isGroup() {
        return this.users.size() > 1;
    }

    public final DirectThreadKey getThreadKey() {
        return new DirectThreadKey(this.threadId, this.pendingRecipients);
    }
}
