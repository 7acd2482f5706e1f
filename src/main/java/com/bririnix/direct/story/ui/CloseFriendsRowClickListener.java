/*
 * Toggles the close friends row in checkbox mode. The new value is the opposite of the checkbox.
 * Selecting while the audience has no members starts audience setup and leaves the row unchanged.
 * Any other toggle, including every deselect, updates the row data, checkbox, star and the
 * fragment's story audience.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.audience.AudienceController;
import com.bririnix.audience.AudienceEntryPoint;
import com.bririnix.direct.fragment.recipientpicker.DirectPrivateStoryRecipientFragment;
import com.bririnix.direct.fragment.recipientpicker.FavoritesAudienceListener;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.creation.fragment.CreationShareFragment;

final class CloseFriendsRowClickListener implements View.OnClickListener {
    final CloseFriendsViewHolder row;
    final AudienceController audience;
    final RecipientRowData recipient;
    final FavoritesAudienceListener recipientPicker;

    CloseFriendsRowClickListener(CloseFriendsViewHolder row, AudienceController audience, RecipientRowData recipient, FavoritesAudienceListener recipientPicker) {
        this.row = row;
        this.audience = audience;
        this.recipient = recipient;
        this.recipientPicker = recipientPicker;
    }

    @Override
    public void onClick(View v) {
        // The two Logger calls bracket the handler; the value returned by the first is passed to
        // the closing call.
        int _nr = com.facebook.profilo.provider.a.a.b;
        int _ts = Logger.a(_nr, 1, 1077375042);

        boolean selected = !row.checkBox.isChecked();

        // Selecting with an empty close friends list opens the audience editor instead.
        if (!audience.hasMembers() && selected) {
            audience.startSetup(AudienceEntryPoint.STORY_SHARE_SHEET, (CreationShareFragment) null);
        } else {
            recipient.selected = selected;
            row.checkBox.setChecked(selected);
            row.icon.setActivated(selected);
            // The audience is FAVORITES when selected and NONE when cleared. It is written before
            // the fragment is refreshed, and onStoryTargetToggled then receives the new value with
            // -1.
            recipientPicker.fragment.storyAudience = selected ? ReelShareType.FAVORITES : ReelShareType.NONE;
            DirectPrivateStoryRecipientFragment.refreshSelection(recipientPicker.fragment);
            DirectPrivateStoryRecipientFragment.onStoryTargetToggled(recipientPicker.fragment, selected, -1);
        }

        Logger.a(_nr, 2, -486335322, _ts);
    }
}
