package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.ui.widget.touch.TapHandler;

import java.util.List;

/**
 * Handles taps on the secondary share button (send to people): listed recipients are shown and
 * confirmed first, otherwise the recipient picker opens.
 */
final class RecipientPickerClickListener extends TapHandler {
    /**
     * The owning bar. Its controller field is the camera session that acts on the tap.
     */
    final ShareOptionsBar controller;

    RecipientPickerClickListener(ShareOptionsBar shareOptionsBar) {
        this.controller = shareOptionsBar;
    }

    @Override
    public final boolean onSingleTap(View view) {
        CameraSession fragment = this.controller.controller;
        // Recipients that need confirmation, given the selected users, the current media and the
        // capture session's audience.
        // Before the first share the media is not made yet: there is nothing to confirm then.
        PendingMedia media = fragment.mediaHolder.getCurrentMedia();
        List<String> recipients = fragment.recipientChecker.getRecipientsToConfirm(
                fragment.selectedUsers,
                media,
                media == null ? null : media.audience);

        if (!recipients.isEmpty()) {
            // The notice view is optional. The confirmation is shown whether or not it exists.
            if (fragment.viewController.getRecipientNotice() != null) {
                fragment.viewController.getRecipientNotice().show(recipients);
            }

            CameraSession.showConfirmation(fragment, new DiscardClickListener(fragment));
        } else {
            // With nothing to confirm, the recipient picker opens (through the state machine).
            CameraSession.openStoryShareOptions(fragment);
        }
        // The tap is always consumed.
        return true;
    }
}
