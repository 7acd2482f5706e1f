/*
 * Creates and binds share-target rows and starts delayed sends for them. createRow inflates the
 * layout and stores a RecipientRowHolder as its tag; bindRow reads that tag back, so it only works
 * on views made by createRow. bindRow fills in text and avatars, wires either a checkbox toggle or
 * a one-tap button, then reports the bind. sendNewTarget is also called from
 * RecipientRowActions.send.
 */
package com.bririnix.direct.story.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.direct.messaging.TextViewUtil;
import com.bririnix.direct.send.task.DelayedSendTask;
import com.bririnix.direct.send.task.SendState;
import com.bririnix.direct.send.task.SendTaskManager;
import com.bririnix.direct.send.task.TargetKey;
import com.bririnix.direct.send.task.TargetKeyFactory;
import com.bririnix.direct.send.task.VisualMessageSendTask;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.selectableview.DoubleSelectableAvatar;

public final class RecipientRowBinder {
    public static View createRow(ViewGroup viewGroup, boolean checked) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selectable_user_row, viewGroup, false);
        inflate.setTag(new RecipientRowHolder(inflate, checked));
        return inflate;
    }

    public static void bindRow(View view, UserSession userSession, RecipientRowData recipientRowData, ShareTargetListener shareTargetListener, boolean oneTapEnabled, SendTaskManager sendTaskManager) {
        RecipientRowHolder recipientRowHolder = (RecipientRowHolder) view.getTag();
        DirectShareTarget directShareTarget = recipientRowData.target;
        // Rows without a target, such as those built by RecipientRowData.createYourStory, are
        // rejected here.
        if (directShareTarget == null) {
            throw new NullPointerException();
        }
        boolean hasSubtitle = true;
        recipientRowHolder.username.setText(recipientRowData.title);
        // The verified flag is passed only when the row has exactly one recipient and that
        // recipient is verified, so group rows never get it.
        TextViewUtil.setMessageText(recipientRowHolder.username, recipientRowData.title, recipientRowData.recipients.size() == 1 && recipientRowData.recipients.get(0).isVerified());
        if (TextUtils.isEmpty(recipientRowData.subtitle)) {
            hasSubtitle = false;
        }
        if (hasSubtitle) {
            recipientRowHolder.info.setText(recipientRowData.subtitle);
            recipientRowHolder.info.setVisibility(View.VISIBLE);
        } else {
            recipientRowHolder.info.setVisibility(View.GONE);
        }
        // Selection and both visibilities are reset because the view may be recycled from a row of
        // the other kind.
        recipientRowHolder.doubleAvatar.setSelected(false);
        recipientRowHolder.singleAvatar.setSelected(false);
        // Two or more recipients show the first two profile pictures in the double avatar, and a
        // null URL clears that image so it doesn't keep the recycled one. Otherwise the single
        // avatar shows recipient 0; create never produces an empty list.
        if (recipientRowData.recipients.size() > 1) {
            DoubleSelectableAvatar doubleSelectableAvatar = recipientRowHolder.doubleAvatar;
            String frontUrl = recipientRowData.recipients.get(0).profilePicUrl;
            if (recipientRowData.recipients.size() <= 1) {
                throw new IllegalStateException();
            }
            String backUrl = recipientRowData.recipients.get(1).profilePicUrl;
            if (frontUrl != null) {
                doubleSelectableAvatar.frontAvatar.setUrl(frontUrl);
            } else {
                doubleSelectableAvatar.frontAvatar.clearImage();
            }
            if (backUrl != null) {
                doubleSelectableAvatar.backAvatar.setUrl(backUrl);
            } else {
                doubleSelectableAvatar.backAvatar.clearImage();
            }
            recipientRowHolder.singleAvatar.setVisibility(View.GONE);
            recipientRowHolder.doubleAvatar.setVisibility(View.VISIBLE);
        } else {
            recipientRowHolder.singleAvatar.setUrl(recipientRowData.recipients.get(0).profilePicUrl);
            recipientRowHolder.singleAvatar.setVisibility(View.VISIBLE);
            recipientRowHolder.doubleAvatar.setVisibility(View.GONE);
        }
        // With no sender, or with one-tap off, the row toggles selection through the checkbox,
        // whose styling comes from the CheckBoxStyler set up in RecipientRowHolder.
        if (sendTaskManager == null || !oneTapEnabled) {
            recipientRowHolder.checkBox.get().setChecked(recipientRowData.selected);
            recipientRowHolder.container.setOnClickListener(new ShareTargetClickListener(shareTargetListener, directShareTarget, recipientRowData, recipientRowHolder));
        } else {
            // Called for its effect: it triggers OneTapStubInflater, which assigns the
            // actionHandler read on the next line. Without this call, actionHandler would still be
            // null on a row's first one-tap bind.
            recipientRowHolder.oneTapStub.get();
            OneTapSendButton actionButton = recipientRowHolder.actionHandler;
            BackgroundExecutor.checkThread();
            // The button shows the state of any task stored under this target's key, or idle when
            // there is none, so a rebound row reflects a send already in progress.
            DelayedSendTask delayedSendTask = sendTaskManager.tasks.get(TargetKeyFactory.keyFor(directShareTarget));
            actionButton.bind(delayedSendTask == null ? SendState.idle : delayedSendTask.getState(), new RecipientRowActions(sendTaskManager, directShareTarget, shareTargetListener, recipientRowData, userSession, view));
        }
        shareTargetListener.onBound(directShareTarget, recipientRowData.position);
    }

    public static void sendNewTarget(SendTaskManager sendTaskManager, ShareTargetListener shareTargetListener, RecipientRowData recipientRowData) {
        DirectShareTarget directShareTarget = recipientRowData.target;
        BackgroundExecutor.checkThread();
        TargetKey targetKey = TargetKeyFactory.keyFor(directShareTarget);
        // Cancelling first means any task already pending for this target is cancelled before the
        // new task takes that key in the map.
        sendTaskManager.cancelForTarget(directShareTarget);
        DelayedSendTask task = new VisualMessageSendTask(targetKey, sendTaskManager.namespace, directShareTarget, sendTaskManager.mainHandler, sendTaskManager.session, sendTaskManager.recipientPicker, 0);
        sendTaskManager.tasks.put(targetKey, task);
        task.schedule();
        shareTargetListener.onSendStarted(recipientRowData.target, recipientRowData.position, recipientRowData.sortIndex);
    }
}
