/*
 * Builds the view model for replying to a visual message in a thread. It combines a header from
 * ThreadNameResolver, a target carrying the recipients, the replied-to message id, the header and
 * the canonical flag, and up to two profile picture URLs. create only forwards to
 * createReplyViewModel.
 */
package com.bririnix.direct.messaging;

import android.content.Context;

import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.ThreadNameResolver;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.List;

public final class VisualReplyViewModelFactory {
    public static DirectVisualMessageReplyViewModel create(Context context, DirectThread thread,
            String replyingMessageId, UserSession session, String replyText, boolean focusNewMessage) {
        return createReplyViewModel(context, thread, replyingMessageId, session, replyText, focusNewMessage);
    }

    public static DirectVisualMessageReplyViewModel createReplyViewModel(Context context,
            DirectThread thread, String replyingMessageId, UserSession session,
            String replyText, boolean focusNewMessage) {
        List<PendingRecipient> recipients;
        String headerText;
        boolean isGroup;
        String firstRecipient;
        String secondRecipient;
        User viewer;
        DirectVisualMessageTarget replyingMessageTarget;

        viewer = session.user;
        headerText = ThreadNameResolver.resolveThreadName(context, thread, viewer,
                focusNewMessage);
        recipients = thread.getRecipients();
        replyingMessageTarget = new DirectVisualMessageTarget(
                recipients, replyingMessageId, headerText, thread.isCanonical());
        // More than one recipient counts as a group; exactly one or none does not.
        isGroup = recipients.size() > 1;
        // Without recipients, the viewer's own picture is shown.
        firstRecipient = recipients.isEmpty() ? viewer.profilePicUrl : recipients.get(0).profilePicUrl;
        if (isGroup) {
            // Groups show the first two recipients' pictures, so with three recipients the third
            // is unused. Non-groups get null for the second picture.
            secondRecipient = recipients.get(1).profilePicUrl;
        } else {
            secondRecipient = null;
        }
        return new DirectVisualMessageReplyViewModel(replyingMessageTarget, headerText,
                firstRecipient, secondRecipient, isGroup, replyText);
    }
}
