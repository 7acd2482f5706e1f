package com.bririnix.reels.dialog;

import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelSettingsTarget;

/**
 * The options of an item in a highlight (ReelDialogHelper.getHighlightOptions): edit the
 * highlight, remove the item from it (after a confirmation, which takes over the dismiss
 * listener), send it to direct, or copy its link. The tapped label is matched, not its position,
 * because the experiment-gated entries come and go.
 */
final class ShowSettingsClick implements DialogInterface.OnClickListener {
    final ReelDialogHelper helper;
    final DialogInterface.OnDismissListener dismissListener;
    final ReelSettingsTarget target;

    ShowSettingsClick(ReelDialogHelper helper, DialogInterface.OnDismissListener dismissListener, ReelSettingsTarget target) {
        this.helper = helper;
        this.dismissListener = dismissListener;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CharSequence label = helper.getHighlightOptions()[which];
        if (label.equals(helper.resources.getString(R.string.edit_story_option))) {
            target.onEditHighlight(helper.reelState.reel);
        } else if (label.equals(helper.resources.getString(R.string.remove_from_highlight_option))) {
            // The confirmation tells the viewer when it is gone, not this dialog.
            helper.dismissListener = null;
            ReelDialogHelper.showHighlightRemoveDialog(helper.activity, helper.reelState.reel, helper.reel.media,
                    dismissListener, helper.userSession, helper.loaderManager);
        } else if (label.equals(helper.resources.getString(R.string.send_to_direct))) {
            target.onSendToDirect(helper.reel);
        } else if (label.equals(helper.resources.getString(R.string.copy_link_url))) {
            target.onCopyLink(helper.reel);
        }
    }
}
