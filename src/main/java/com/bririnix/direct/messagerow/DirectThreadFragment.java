package com.bririnix.direct.messagerow;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.messaging.ActionListener;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;

import java.io.File;

/**
 * Row of a visual (photo or video) message that can be watched again: the user's own ones, and
 * the kept ones of others. A tap runs the first action that fits the message: a hint while the
 * user's own media is still being sent, then its activity or a replay of it for the user's own,
 * or playing (first time) or replaying another person's.
 */
public final class DirectThreadFragment extends DirectMessageViewHolder implements ActionListener {
    /** The thread's item callbacks, as the actions name them. */
    final DirectItemListener listener;
    final UserSession session;
    final boolean isMine;
    final String threadId;
    final AnalyticsSession analyticsModule;
    /** The row's root view and the view that the "still sending" hint is shown above. */
    final View rootView;
    final View inputView;
    private final IgProgressImageView image;

    public DirectThreadFragment(View view, DirectItemListener callbacks, UserSession session, boolean isMine, String threadId,
                                AnalyticsSession analyticsModule) {
        super(view, callbacks, session);
        this.listener = callbacks;
        this.session = session;
        this.isMine = isMine;
        this.threadId = threadId;
        this.analyticsModule = analyticsModule;
        this.rootView = view;
        this.inputView = this.messageContent;
        this.image = (IgProgressImageView) this.messageContent.findViewById(R.id.image);
        this.messageContent.findViewById(R.id.pending_overlay).setVisibility(View.GONE);
        this.messageContent.findViewById(R.id.upload_progress_indicator).setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_direct_visual_permanent_media;
    }

    @Override
    protected void bind(ListItem listItem) {
        ThreadMessageItem item = (ThreadMessageItem) listItem;
        bindAvatar(item);
        DirectMessage message = item.message;
        Context context = this.image.getContext();
        // The user's own media is shown from its file until the server has it.
        if (message.content instanceof DirectVisualMessage && ((DirectVisualMessage) message.content).filePath != null) {
            this.image.setUrl(Uri.fromFile(new File(((DirectVisualMessage) message.content).filePath)).toString());
        } else if (message.media != null) {
            this.image.setUrl(message.media.getImage(context).url);
        } else {
            this.image.clearImage();
        }
    }

    @Override
    public boolean onItemClicked(ThreadMessageItem item) {
        if (super.onItemClicked(item)) {
            return true;
        }
        return actionFor(item).handle(item);
    }

    /** The action a tap on the message runs. */
    MessageAction actionFor(ThreadMessageItem item) {
        DirectMessage message = item.message;
        if (this.isMine) {
            if (message.deliveryState != null && message.deliveryState.isLocal) {
                return message.getMediaType() == MediaType.VIDEO ? new SendingVideoHint(this, this.itemView.getContext())
                        : new SendingPhotoHint(this, this.itemView.getContext());
            }
            if (AccessExperiments.visualMessageDetailsEnabled.get().booleanValue() && message.deliveryState == DeliveryState.UPLOADED) {
                return new ActivityOpenAction(this);
            }
            return new ReplayMineAction(this);
        }
        if (message.media == null) {
            return new DismissAction(this);
        }
        return message.isUnseenBy(this.session.user) ? new PlayMessageListener(this) : new ReplayMessageListener(this);
    }

    @Override
    public void onItemLongPressed(ThreadMessageItem item) {
        MessageOptionsHelper.showOptions(this.itemView.getContext(), item, this.session, this.fragment, this.messageContent, this);
    }

    /** Logs what the user did with the message (replay_mine, activity). */
    void logAction(DirectMessage message, String action) {
        DirectAnalytics.logVisualMessageAction(this.analyticsModule, this.session.userId, message.senderId,
                message.getMediaType() == MediaType.PHOTO ? "photo" : "video", message.mediaId, action);
    }

    /** Logs that the message was played (play, replay). */
    void logPlaybackEvent(DirectMessage message, String action) {
        logAction(message, action);
    }

    @Override
    public void onDelayedFire() {
        this.image.setEnableProgressBar(true);
    }

    @Override
    public void onFired() {
        this.image.setEnableProgressBar(false);
    }

    @Override
    public void onReset() {
        this.image.setEnableProgressBar(false);
    }
}
