/*
 * Toggles the your-story row in checkbox mode. It flips the selection, writes ALL or NONE as the
 * fragment's story audience, refreshes the fragment and reports the toggle. Unlike the close
 * friends row, it never needs audience members.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.fragment.recipientpicker.DirectPrivateStoryRecipientFragment;
import com.bririnix.direct.fragment.recipientpicker.StoryAudienceListener;
import com.bririnix.reels.data.model.ReelShareType;

final class StoryRowClickListener implements View.OnClickListener {

    final AddToStoryViewHolder holder;
    final RecipientRowData recipient;
    final StoryAudienceListener recipientPicker;

    StoryRowClickListener(AddToStoryViewHolder holder, RecipientRowData recipient,
                                 StoryAudienceListener recipientPicker) {
        this.holder = holder;
        this.recipient = recipient;
        this.recipientPicker = recipientPicker;
    }

    @Override
    public void onClick(View view) {
        // The Logger calls bracket the handler, pairing through the value the first one returns.
        int _nr = com.facebook.profilo.provider.a.a.b;
        int _ts = Logger.a(_nr, 1, -2072678239);

        boolean selected = !holder.checkBox.isChecked();

        recipient.selected = selected;
        holder.checkBox.setChecked(selected);
        recipientPicker.fragment.storyAudience = selected ? ReelShareType.ALL : ReelShareType.NONE;
        DirectPrivateStoryRecipientFragment.refreshSelection(recipientPicker.fragment);
        // The last argument is -2 when the fragment's storyRecipientsEnabled is set and -1
        // otherwise. The close friends row always passes -1.
        DirectPrivateStoryRecipientFragment.onStoryTargetToggled(recipientPicker.fragment, selected,
                recipientPicker.fragment.storyRecipientsEnabled ? -2 : -1);

        Logger.a(_nr, 2, 741921734, _ts);
    }
}
