/*
 * Handles taps on the my-story button. A single tap shares the current capture to the story at
 * once, while a long press first checks for recipients that need confirming before the story share
 * options open.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.ui.widget.touch.TapHandler;

import java.util.List;

final class MyStoryClickListener extends TapHandler {
    final ShareOptionsBar controller;

    MyStoryClickListener(ShareOptionsBar shareOptionsBar) {
        this.controller = shareOptionsBar;
    }

    @Override
    public final boolean onSingleTap(View view) {
        this.controller.controller.shareToStory((PendingMedia) null);
        return true;
    }

    @Override
    public final void onLongPress(View view) {
        CameraSession fragment = this.controller.controller;
        // Recipients are checked against the selected users, the current media and the capture
        // session's audience. A non-empty list means a confirmation comes before the share
        // options.
        List<String> recipients = fragment.recipientChecker.getRecipientsToConfirm(
                fragment.selectedUsers,
                fragment.mediaHolder.getCurrentMedia(),
                fragment.mediaHolder.captureSession.audience);

        if (!recipients.isEmpty()) {
            // The recipient notice view may be absent; the confirmation is still shown, with
            // CancelClickListener as its handler.
            if (fragment.viewController.getRecipientNotice() != null) {
                fragment.viewController.getRecipientNotice().show(recipients);
            }

            CameraSession.showConfirmation(fragment,
                    new CancelClickListener(fragment));
        } else {
            CameraSession.openStoryShareOptions(fragment);
        }
    }
}
