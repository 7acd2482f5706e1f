package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.statemachine.StateMachine;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.creation.capture.quickcapture.event.DiscardEvent;

import java.util.List;

/**
 * Handles taps on the secondary share button: listed recipients are shown
 * and confirmed first, otherwise a discard event is queued.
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
        List<String> recipients = fragment.recipientChecker.getRecipientsToConfirm(
                fragment.selectedUsers,
                fragment.mediaHolder.getCurrentMedia(),
                fragment.mediaHolder.captureSession.audience);

        if (!recipients.isEmpty()) {
            // The notice view is optional. The confirmation is shown whether or not it exists.
            if (fragment.viewController.getRecipientNotice() != null) {
                fragment.viewController.getRecipientNotice().show(recipients);
            }

            CameraSession.showConfirmation(fragment, new DiscardClickListener(fragment));
        } else {
            StateMachine<CaptureAction> stateMachine = fragment.stateMachine;
            DiscardEvent discardEvent = new DiscardEvent();
            // With nothing to confirm, a discard event is queued to the state machine through the
            // background executor instead of being sent directly.
            BackgroundExecutor.execute(new QueuedEvent(stateMachine, discardEvent));
        }
        // The tap is always consumed.
        return true;
    }
}
