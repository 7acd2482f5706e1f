/*
 * Builds and shows long-press option menus for thread messages. buildOptions collects localized
 * labels from the DeliveryStatusPolicy for the message type, and adds unlike when the user has
 * liked the message. showOptions adds visual-message labels to that list. showOptionsDialog then
 * shows it, with MessageOptionClickListener handling the shared labels and handing the rest to
 * VisualMessageOptionClickListener. dismissIfExpired lets a caller stop early for expired
 * messages.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.message.status.MessagePolicyFactory;
import com.bririnix.direct.messaging.ActionListener;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.build.DebugUtil;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

public final class MessageOptionsHelper {
    /**
     * The order of the adds is the order of the dialog entries. Each label depends on one policy
     * check: unsend on isOwnUpload, save on canDelete plus a span size of 2, report on canForward.
     */
    public static ArrayList<String> buildOptions(Context context, UserSession session, ThreadMessageItem item) {
        DirectMessage message = item.message;
        DeliveryStatusPolicy policy = MessagePolicyFactory.instance.forType(message.type);
        ArrayList<String> statusTextOptions = new ArrayList<>();
        if (policy.isOwnUpload(session.user, message)) {
            statusTextOptions.add(context.getString(R.string.direct_unsend_message));
        }
        if (policy.canDelete(message) && item.getSpanSize() == 2) {
            statusTextOptions.add(context.getString(R.string.direct_save));
        }
        if (policy.canForward(session.user, message)) {
            statusTextOptions.add(context.getString(R.string.direct_report_message));
        }
        // Copy is offered only when there is status text to copy.
        if (!TextUtils.isEmpty(policy.getStatusText(item.itemKey.isGroup, session.user, message, context.getResources()))) {
            statusTextOptions.add(context.getString(R.string.direct_copy_message_text));
        }
        User currentUser = session.user;
        // Unlike appears only when the current User object is in likedBy.
        if (message.likedBy.contains(currentUser)) {
            statusTextOptions.add(context.getString(R.string.unlike));
        }
        return statusTextOptions;
    }

    /**
     * Returns true after notifying the fragment when the message has expired, telling the caller
     * not to show any options.
     */
    public static boolean dismissIfExpired(ThreadMessageItem item, DirectItemListener fragment) {
        if (!item.message.isExpired()) {
            return false;
        }
        fragment.onMessageExpired(item.message);
        return true;
    }

    public static void showOptions(Context context, ThreadMessageItem item, UserSession session, DirectItemListener fragment, View anchorView, ActionListener actionListener) {
        DirectMessage visualMessage = item.message;
        // This path is meant only for EXPIRING_MEDIA messages; the list built below assumes
        // visual-media fields.
        Assertions.assertTrue(visualMessage.type.equals(DirectItemType.EXPIRING_MEDIA), String.format("Can only use these long-press options for visual media messages, this type is %s", new Object[]{visualMessage.type}));
        ArrayList<String> options = buildOptions(context, session, item);
        String replay = context.getString(R.string.replay);
        String details = context.getString(R.string.visual_message_details);
        String report = context.getString(R.string.visual_message_report_option);
        // Replay is offered only to the sender, for replayable messages that still have media, and
        // only while the details experiment is off.
        if (IdComparator.isSameId(session.user.id, visualMessage.senderId) && visualMessage.isReplayable() && visualMessage.expiringMedia != null
                && !AccessExperiments.visualMessageDetailsEnabled.get().booleanValue()) {
            options.add(replay);
        }
        // Details is offered only to the sender of an UPLOADED message while the details
        // experiment is on, so replay and details are never both added.
        if (IdComparator.isSameId(session.user.id, visualMessage.senderId) && visualMessage.deliveryState.equals(DeliveryState.UPLOADED)
                && AccessExperiments.visualMessageDetailsEnabled.get().booleanValue()) {
            options.add(details);
        }
        // Report is always added on non-internal builds; internal builds add it only when
        // FacebookSession.isLinked() is true.
        if (!DebugUtil.isInternalBuild() || FacebookSession.isLinked()) {
            options.add(report);
        }
        // Both listeners get the same options list, so an index from the dialog means the same
        // label to each.
        showOptionsDialog(item, context, session, options, fragment, new VisualMessageOptionClickListener(options, replay, fragment, visualMessage, anchorView, actionListener, details, report));
    }

    public static void showOptionsDialog(ThreadMessageItem item, Context context, UserSession session, List memoryOptions, DirectItemListener fragment, DialogInterface.OnClickListener moreOptionsListener) {
        // An empty list shows no dialog at all.
        if (!memoryOptions.isEmpty()) {
            DialogBuilder dialogBuilder = new DialogBuilder(context);
            // The labels are copied into an array for display; the listener keeps the list to map
            // a tapped index back to its label.
            dialogBuilder = dialogBuilder.setItems((CharSequence[]) memoryOptions.toArray(new String[memoryOptions.size()]), new MessageOptionClickListener(item, memoryOptions, context, fragment, session, moreOptionsListener));
            dialogBuilder.dialog.setCancelable(true);
            dialogBuilder.dialog.setCanceledOnTouchOutside(true);
            dialogBuilder.create().show();
        }
    }
}
