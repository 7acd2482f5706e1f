/*
 * Reacts to a tap in the edit-favorites dialog by opening the audience manager at the members
 * section, entered from the story share sheet.
 */
package com.bririnix.direct.fragment.recipientpicker;

import android.content.DialogInterface;

import com.bririnix.audience.AudienceSection;
import com.bririnix.audience.AudienceEntryPoint;

final class EditFavoritesDialogListener implements DialogInterface.OnClickListener
{
    final CharSequence[] options;
    final EditFavoritesClickListener owner;
    final String selectedLabel;
    
    EditFavoritesDialogListener(final EditFavoritesClickListener owner, final CharSequence[] options, final String selectedLabel) {
        super();
        this.owner = owner;
        this.options = options;
        this.selectedLabel = selectedLabel;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // n indexes options, and the audience manager opens only when the tapped entry equals
        // selectedLabel. Any other entries added to the array would be ignored.
        if (this.options[n].equals(this.selectedLabel)) {
            this.owner.fragment.audienceManager.open(AudienceEntryPoint.STORY_SHARE_SHEET, AudienceSection.MEMBERS);
        }
    }
}
