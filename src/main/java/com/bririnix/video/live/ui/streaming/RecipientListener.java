/*
 * Reacts to actions on live comments for the broadcast view. Tapping a join-request comment with a
 * single requester opens an invite dialog for that user, and dismissing the dialog sends the
 * invite. Any other number of requesters opens the full join-request list.
 */
package com.bririnix.video.live.ui.streaming;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.SendStatus;
import com.bririnix.video.live.analytics.LiveAnalytics;
import com.bririnix.video.live.analytics.LiveEvent;
import com.bririnix.video.live.model.LiveJoinComment;
import com.bririnix.video.live.livewith.ui.LiveWithInviteDialog;
import com.bririnix.video.live.ui.comments.CommentActionListener;
import com.bririnix.video.live.ui.comments.CommentsController;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.user.account.User;

final class RecipientListener implements CommentActionListener {
    final BroadcastView owner;

    RecipientListener(BroadcastView broadcastView) {
        this.owner = broadcastView;
    }

    @Override
    public final void onCommentsCleared() {
        // Clears the comment input before logging the tap event with the media pk.
        owner.clearCommentInput();

        LiveAnalytics analytics = owner.analytics;
        AnalyticsEvent event = analytics.newEvent(LiveEvent.BROADCAST_USER_JOINED_COMMENT_TAP).addString("m_pk", analytics.mediaPk);
        AnalyticsLogger.getInstance().logEvent(event);
    }

    @Override
    public final void onCommentSelected(Comment comment) {
        // A null send status counts as Normal, so only comments marked ViewJoinRequest do
        // anything.
        if ((comment.sendStatus == null ? SendStatus.Normal : comment.sendStatus) == SendStatus.ViewJoinRequest) {
            LiveJoinComment requestComment = (LiveJoinComment) comment;
            if (requestComment.joinRequests.size() == 1) {

                // The dialog is made once and reused for later taps.
                if (owner.inviteDialog == null) {
                    owner.inviteDialog = new LiveWithInviteDialog(owner.getContext());
                }

                User user = requestComment.joinRequests.get(0);
                owner.inviteDialog.show(
                        owner.sessionId,
                        owner.liveConfig.broadcastId,
                        user,
                        new GuestInviteCallback(this, user),
                        true);
            } else {
                // Reached for zero requesters as well as for several.
                BroadcastView.showJoinRequests(owner);
            }
        }
    }

    @Override
    public final void onCommentIdRemoved(String commentId) {
        CommentsController controller = owner.controller;
        // Logs a wave event carrying the removed comment id as recipient_id, through the comments
        // controller's own logger.
        AnalyticsEvent event = controller.newEvent("wave");
        event.addString("recipient_id", commentId);
        controller.eventLogger.logEvent(event);
    }
}
