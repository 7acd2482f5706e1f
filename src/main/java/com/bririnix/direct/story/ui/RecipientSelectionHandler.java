/*
 * Connects row events from share targets to the picker adapter's selection and to a
 * RecipientPickerListener. Toggling changes the adapter's tracked targets and then notifies the
 * listener. Click, send-start and send-finish events are forwarded unchanged.
 */
package com.bririnix.direct.story.ui;

import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.creation.capture.quickcapture.nux.ViewModesNux;
import com.dalnera.model.direct.DirectShareTarget;

import java.util.Collections;
import java.util.List;

final class RecipientSelectionHandler implements ShareTargetListener {
    final RecipientPickerAdapter picker;
    private RecipientPickerListener listener;

    RecipientSelectionHandler(RecipientPickerAdapter recipientPickerAdapter, RecipientPickerListener recipientPickerListener) {
        this.picker = recipientPickerAdapter;
        this.listener = recipientPickerListener;
    }

    @Override
    public final void onBound(DirectShareTarget directShareTarget, int position) {
        this.listener.onTargetClick(directShareTarget, position);
    }

    @Override
    public final boolean toggleSelected(DirectShareTarget directShareTarget, int position, int section) {
        boolean selected = false;
        if (this.picker.isSelected(directShareTarget)) {
            RecipientPickerAdapter recipientPickerAdapter = this.picker;
            List unmodifiableList = Collections.unmodifiableList(directShareTarget.recipients);
            // A target with exactly one recipient is tracked by that recipient's id. Any other
            // count is tracked by thread key, so removal must use the same key that adding used.
            if (unmodifiableList.size() == 1) {
                recipientPickerAdapter.targetsByUserId.remove(((PendingRecipient) unmodifiableList.get(0)).id);
            } else {
                recipientPickerAdapter.targetsByThreadKey.remove(directShareTarget.threadKey);
            }
        } else if (this.picker.trackedCount() < 50) {
            // At most 50 targets can be selected at once.
            selected = true;
            this.picker.addTarget(directShareTarget);
        } else {
            this.listener.showLimitReached();
        }
        // The listener hears about all three outcomes. selected is false both after a removal and
        // after a rejected add.
        this.listener.onTargetToggled(directShareTarget, position, section, selected);
        if (selected) {
            // The view-modes hint is offered only after a successful add.
            ViewModesNux.show(this.picker.userSession, this.picker.context, null);
        }
        return selected;
    }

    @Override
    public final void onSendStarted(DirectShareTarget directShareTarget, int position, int section) {
        this.listener.onTargetSelected(directShareTarget, position, section);
    }

    @Override
    public final void onSendFinished(DirectShareTarget directShareTarget, int position, int section) {
        this.listener.onTargetMoved(directShareTarget, position, section);
    }
}
