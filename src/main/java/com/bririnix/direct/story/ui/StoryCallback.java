/*
 * One-tap send actions for the full story row. Send starts the ALL story task and tells the picker
 * it is shown.
 */
package com.bririnix.direct.story.ui;

import com.bririnix.direct.fragment.recipientpicker.StoryAudienceListener;
import com.bririnix.direct.send.task.SendTaskManager;
import com.bririnix.reels.data.model.ReelShareType;

final class StoryCallback implements RecipientPickerActions {

    final SendTaskManager sendManager;
    final StoryAudienceListener recipientPicker;

    StoryCallback(SendTaskManager sendManager, StoryAudienceListener recipientPicker) {
        this.sendManager = sendManager;
        this.recipientPicker = recipientPicker;
    }

    @Override
    public void undo() {
        // Undo also cancels the FACEBOOK task, which send never starts here, so a Facebook share
        // started through StoryShareHelper.addFacebookTarget is cancelled along with the story.
        sendManager.cancelStory(ReelShareType.ALL);
        sendManager.cancelStory(ReelShareType.FACEBOOK);
        recipientPicker.onDismissed();
    }

    @Override
    public void send() {
        sendManager.startStory(ReelShareType.ALL);
        recipientPicker.onShown();
    }
}
