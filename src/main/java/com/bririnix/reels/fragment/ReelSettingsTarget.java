package com.bririnix.reels.fragment;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;

/**
 * The screen behind a story item's options dialogs (ReelDialogHelper.showSettingsDialog and
 * showShareOptionsDialog): it opens what an option leads to outside the dialog.
 */
public interface ReelSettingsTarget {
    /** "Edit" on a highlight: the highlight's editor. */
    void onEditHighlight(CachedReel highlight);

    /** "Send to" on an item: the direct recipient picker with the item. */
    void onSendToDirect(ReelItem item);

    /** "Copy link" on a highlight item. */
    void onCopyLink(ReelItem item);

    /** "Tag business partner" or "Edit partner" on one's own item: the partner picker. */
    void onTagBusinessPartner(ReelItem item);

    /** "Story settings". */
    void onOpenStorySettings();
}
