package com.bririnix.reels.dialog;

import com.bririnix.reels.model.ReelItem;

/**
 * The viewer behind the options dialog of someone else's story item
 * (ReelDialogHelper.showToggleDialog): it carries out what an option leads to outside the dialog.
 */
public interface MentionClickEvent {
    /** "Report...": the report screen for the item. */
    void onReportSelected(ReelItem item);

    /** "See fewer stories like this" (live: "See fewer live videos like this"). */
    void onShowLessSelected(ReelItem item, boolean live);

    /** "Paid partnership": the sponsor's profile. */
    void onSponsorTagSelected(ReelItem item);

    /** "Remove me from post": the viewer's tag on the item goes. */
    void onRemoveMeSelected(ReelItem item);
}
