/*
 * Handles a tap in one's own story item's option list by rebuilding that list with
 * getSettingsOptions(source), reading the label at the tapped index, and comparing it with each
 * option's resource string. Delete, save, share-as-post and partner removal each open a further
 * step through a ReelDialogHelper static. Those branches clear helper.dismissListener and pass
 * this listener's own dismissListener on to the step. Send, tag and settings go straight to the
 * target and leave the helper's listener as it is.
 */
package com.bririnix.reels.dialog;

import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelSettingsTarget;
import com.bririnix.reels.model.FeedSource;

/**
 * The options of one's own story item (ReelDialogHelper.getSettingsOptions): delete and share as
 * post (each through its own dialog, which then takes over the dismiss listener), save to the
 * camera roll, send to direct, the business partner tag (remove, edit or add) and the story
 * settings. The tapped label is matched, since the optional entries come and go.
 */
final class ShowLikesEvent implements DialogInterface.OnClickListener {
    /**
     * Read for its dialog fields (activity, managers, session, resources) and the reel the options
     * belong to.
     */
    final ReelDialogHelper helper;
    final FeedSource source;
    final ReelMoreListener deleteListener;
    final ReelSettingsTarget target;
    final DialogInterface.OnDismissListener dismissListener;

    ShowLikesEvent(ReelDialogHelper helper, FeedSource source, ReelMoreListener deleteListener, ReelSettingsTarget target, DialogInterface.OnDismissListener dismissListener) {
        this.helper = helper;
        this.source = source;
        this.deleteListener = deleteListener;
        this.target = target;
        this.dismissListener = dismissListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The rebuilt array must match the one the dialog showed; an index past its end would
        // throw here.
        String text = helper.getSettingsOptions(source)[which].toString();
        if (text.equals(helper.resources.getString(R.string.delete))) {
            // Cleared before the delete dialog opens, so the dismiss listener goes only to that
            // dialog.
            helper.dismissListener = null;
            ReelDialogHelper.showDeleteDialog(helper.reelState.reel, helper.reel, helper.activity, helper.fragmentManager,
                    helper.loaderManager, helper.analytics, dismissListener, helper.userSession, deleteListener);
        } else if (text.equals(helper.resources.getString(R.string.save_video))
                || text.equals(helper.resources.getString(R.string.save_photo))) {
            helper.dismissListener = null;
            ReelDialogHelper.runWithProgressDialogInContext(helper.reel, helper.activity, helper.fragmentManager,
                    helper.loaderManager, dismissListener);
        } else if (text.equals(helper.resources.getString(R.string.share_as_post))) {
            helper.dismissListener = null;
            ReelDialogHelper.runWithProgressDialog(helper.reel, helper.activity, helper.fragmentManager,
                    helper.loaderManager, dismissListener, helper.captureSettings);
        } else if (text.equals(helper.resources.getString(R.string.send_to_direct))) {
            target.onSendToDirect(helper.reel);
        } else if (text.equals(helper.resources.getString(R.string.remove_business_partner))) {
            helper.dismissListener = null;
            // The null third argument is the partner tag the edit starts from, which here means
            // removing it.
            ReelDialogHelper.openEditFromTag(helper, dismissListener, null);
        } else if (text.equals(helper.resources.getString(R.string.edit_partner))
                || text.equals(helper.resources.getString(R.string.tag_business_partner))) {
            // Editing and adding a partner lead to the same target call.
            target.onTagBusinessPartner(helper.reel);
        } else if (text.equals(helper.resources.getString(R.string.reel_settings_title))) {
            target.onOpenStorySettings();
        }
    }
}
