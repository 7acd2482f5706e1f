/*
 * One-tap send actions for the close friends story row. Send starts the FAVORITES story task and
 * tells the picker it is shown; undo cancels that same task and tells the picker it is dismissed.
 */
package com.bririnix.direct.story.ui;

import com.bririnix.direct.fragment.recipientpicker.FavoritesAudienceListener;
import com.bririnix.direct.send.task.SendTaskManager;
import com.bririnix.reels.data.model.ReelShareType;

final class CloseFriendsCallback implements RecipientPickerActions {

    final SendTaskManager sendManager;
    final FavoritesAudienceListener recipientPicker;

    CloseFriendsCallback(SendTaskManager sendManager, FavoritesAudienceListener recipientPicker) {
        this.sendManager = sendManager;
        this.recipientPicker = recipientPicker;
    }

    @Override
    public void undo() {
        sendManager.cancelStory(ReelShareType.FAVORITES);
        recipientPicker.onDismissed();
    }

    @Override
    public void send() {
        sendManager.startStory(ReelShareType.FAVORITES);
        recipientPicker.onShown();
    }
}
