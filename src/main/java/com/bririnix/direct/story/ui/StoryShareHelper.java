/*
 * Shared steps for the Facebook story row, run either directly or after the permission dialog
 * confirms.
 */
package com.bririnix.direct.story.ui;

import com.bririnix.direct.fragment.recipientpicker.AudienceToggleListener;
import com.bririnix.direct.send.task.SendTaskManager;
import com.bririnix.reels.data.model.ReelShareType;

public final class StoryShareHelper {
    static void addFacebookTarget(SendTaskManager sendManager, AudienceToggleListener recipientPicker) {
        sendManager.startStory(ReelShareType.FACEBOOK);
        recipientPicker.onShown();
    }

    /**
     * Sets the row data and the checkbox to selected together and sends setFavoritesOnly(true).
     * This is the counterpart of the uncheck path in FacebookToggleClickListener.
     */
    static void selectFacebookRow(RecipientRowData recipient, FacebookStoryViewHolder viewHolder, AudienceToggleListener recipientPicker) {
        recipient.selected = true;
        viewHolder.checkBox.setChecked(true);
        recipientPicker.setFavoritesOnly(true);
    }
}
