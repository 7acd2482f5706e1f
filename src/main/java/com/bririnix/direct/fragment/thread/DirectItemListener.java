package com.bririnix.direct.fragment.thread;

import android.graphics.RectF;
import android.support.v4.app.Fragment;

import com.bririnix.direct.send.DirectMutationManager;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.ReactionMessage;
import com.bririnix.direct.messagerow.ThreadMessageItem;
import com.bririnix.direct.messaging.ActionListener;
import com.bririnix.direct.model.DirectItemKey;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.util.navigation.MediaNavigationFactory;

/**
 * What the message rows of a thread call back: taps on senders, mentions, hashtags and media,
 * likes, and expiry. Every field names the one thread screen that owns the rows.
 */
public final class DirectItemListener implements com.bririnix.feed.ui.text.OnMentionClickListener, com.bririnix.feed.ui.text.OnHashtagClickListener {
    public final ThreadFragment owner;
    public final ThreadFragment threadFragment;
    public final DirectFragment directFragment;
    public final DirectThreadFragment fragment;
    public final Fragment host;
    public final DirectThread thread;

    public DirectItemListener(ThreadFragment threadFragment) {
        this.owner = threadFragment;
        this.threadFragment = threadFragment;
        this.directFragment = threadFragment;
        this.fragment = threadFragment;
        this.host = threadFragment;
        this.thread = threadFragment;
    }

    /** Opens the screen over the thread's host (the "direct" modal's DirectThreadToggleFragment), as the rows do. */
    private void push(Fragment target, String moduleName) {
        BackStackRequest request = new BackStackRequest(this.owner.getActivity().getSupportFragmentManager());
        request.fragment = target;
        request.moduleName = moduleName;
        request.commit(BackStackTransition.PUSH);
    }

    public void openUserProfile(String userId) {
        push(ProfileNavigation.getInstance().createProfileFragment(this.owner.userSession, userId), "direct_thread");
    }

    /** A sender's avatar or name was tapped. */
    public void onSenderClicked(String userId) {
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("direct_thread_tap_sender", this.owner).addString("thread_id", this.owner.threadId).addString("user_id", userId));
        openUserProfile(userId);
    }

    public void openMention(String username) {
        push(ProfileNavigation.getInstance().openProfileByName(this.owner.userSession, username), "ds_message_mention");
    }

    /** A mention in a message's text was tapped. */
    @Override
    public void onMentionClicked(String username) {
        openMention(username);
    }

    /** A hashtag in a message's text was tapped. */
    @Override
    public void onHashtagClicked(String hashtag) {
        openHashtag(hashtag);
    }

    public void openHashtag(String name) {
        push(ExploreHost.instance.getChannel().newHashtagFragment(new Hashtag(name)), "ds_message_hashtag");
    }

    /** Rebinds the row after its content changed (a media reload, a reveal). */
    public void refreshItem(ThreadMessageItem item) {
        this.owner.adapter.updateRow(item);
    }

    public void likeMessage(DirectMessage message) {
        react(message, "created");
    }

    public void unlike(DirectMessage message) {
        react(message, "deleted");
    }

    /** The empty heart of a message's reactions bar (likeMessage). */
    public void addReaction(DirectMessage message) {
        likeMessage(message);
    }

    /** The filled heart of a message's reactions bar (unlike). */
    public void removeReaction(DirectMessage message) {
        unlike(message);
    }

    private void react(DirectMessage message, String status) {
        if (this.owner.thread == null) {
            return;
        }
        DirectThreadStore.getInstance(this.owner.userSession).applyMutation(new ReactionMessage(this.owner.thread.getThreadKey(), message.itemId,
                new DirectItemKey("like", status, message.itemId, null)));
        // The mutation is sent as the store's other mutations are.
        DirectMutationManager.forSession(this.owner.userSession).postProcessDelayed(0L);
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("direct_thread_like_message", this.owner).addString("thread_id", this.owner.threadId).addString("item_id", message.itemId).addString("status", status));
    }

    /** A photo or video row (or a story reply) was tapped: its media opens full screen over the thread, grown from the row's image. */
    public void openMedia(DirectMessage message, IgProgressImageView imageView) {
        this.owner.mediaViewer.open(message, imageView, this.owner.headerView, this.owner.messageComposer.composerView);
    }

    /** A shared post's row was tapped: the post opens on its own screen. */
    public void openPost(FeedItem post) {
        BackStackRequest.from(this.owner.getContext()).show(MediaNavigationFactory.instance.forMedia(post.id).build());
    }

    /** Opens an expiring (visual) message once its media is loaded. */
    public void openVisualMessage(DirectMessage message, FeedItem media, boolean autoPlay, boolean muted, RectF bounds, ActionListener listener) {
        this.owner.loadVisualMessage(message, media, autoPlay, muted, bounds, listener);
    }

    /** Same as openVisualMessage, from the message's options (replay). */
    public void showVisualMessage(DirectMessage message, FeedItem media, boolean autoPlay, boolean muted, RectF bounds, ActionListener listener) {
        openVisualMessage(message, media, autoPlay, muted, bounds, listener);
    }

    /** Opens who has seen and replayed the visual message. */
    public void showMediaDetails(String itemId) {
        ThreadMessageItem item = this.owner.adapter.getItemByKey(itemId);
        if (item != null) {
            this.owner.openMediaViewer(item.message, false, true, null, null);
        }
    }

    /** A tap on a text message toggles its timestamp. */
    public void onMessageTextClicked(DirectMessage message) {
        ThreadMessageItem item = this.owner.adapter.getItemByKey(message.itemId != null ? message.itemId : message.clientContext);
        if (item != null) {
            item.isChecked = !item.isChecked;
            this.owner.adapter.updateRow(item);
        }
    }

    /** An expired message was tapped: it leaves the thread. */
    public void onMessageExpired(DirectMessage message) {
        if (this.owner.thread != null) {
            DirectThreadStore.getInstance(this.owner.userSession).removeMessage(this.owner.thread.getThreadKey(), message.itemId, message.clientContext);
        }
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("direct_thread_message_expired", this.owner).addString("thread_id", this.owner.threadId).addString("item_id", message.itemId));
    }
    /** A visual message row was tapped to play (replay: again) its media; listener shows the loading. */
    public void onPlayMessage(DirectMessage message, FeedItem media, boolean replay, boolean muted, RectF bounds, ActionListener listener) {
        openVisualMessage(message, media, true, muted, bounds, listener);
    }

    /** Replays one of the user's own visual messages (found by its client context while not yet sent). */
    public void replayVisualMessage(DirectMessage message, String clientContext, boolean autoPlay, boolean muted, String viewerId, ActionListener listener) {
        openVisualMessage(message, message.media, autoPlay, muted, null, listener);
    }

    /** Shows who has seen and replayed the user's visual message. */
    public void showMessageActivity(String itemId) {
        showMediaDetails(itemId);
    }

    /** A message that can no longer be shown was tapped: it leaves the thread. */
    public void dismissMessage(DirectMessage message) {
        onMessageExpired(message);
    }
}
