/*
 * Handles a tap in the promotion options dialog built from PromoteOptionsMenu. The tapped row is
 * matched by its text. Delete calls the fragment directly, and the other row opens a pause or
 * resume confirmation chosen by the menu's current boost status.
 */
package com.dalnera.business.insights;

import android.content.DialogInterface;

import com.bririnix.android.R;
import com.dalnera.business.fragment.MediaPromotionFragment;
import com.dalnera.business.fragment.PauseConfirmListener;
import com.dalnera.business.fragment.ResumeConfirmListener;
import com.dalnera.graphql.facebook.enums.BoostedPostStatus;
import com.dalnera.ui.dialog.DialogBuilder;

public final class PromoteOptionsClickListener implements DialogInterface.OnClickListener {
    final PromoteOptionsMenu menu;

    public PromoteOptionsClickListener(PromoteOptionsMenu promoteOptionsMenu) {
        this.menu = promoteOptionsMenu;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The options dialog is closed first, whatever row was tapped.
        dialogInterface.dismiss();
        PromoteOptionsMenu promoteOptionsMenu = this.menu;
        // getOptions is rebuilt on each call, so the text at index i follows the current
        // boostStatus. The row is identified by comparing it with the delete_promotion string, not
        // by its position.
        if (promoteOptionsMenu.getOptions()[i].equals(promoteOptionsMenu.activity.getResources().getString(R.string.delete_promotion))) {
            promoteOptionsMenu.fragment.deletePromotion();
        } else if (promoteOptionsMenu.boostStatus == BoostedPostStatus.ACTIVE) {
            MediaPromotionFragment mediaPromotionFragment = promoteOptionsMenu.fragment;
            DialogBuilder builder = new DialogBuilder(mediaPromotionFragment.getContext()).setTitle(R.string.confirm_pause_boosted_post_title);
            DialogBuilder messageBuilder = builder.setMessage(builder.context.getText(R.string.confirm_pause_boosted_post_subtitle));
            PauseConfirmListener pauseConfirmListener = new PauseConfirmListener(mediaPromotionFragment);
            DialogBuilder buttonBuilder = messageBuilder.setPositiveButton(messageBuilder.context.getString(R.string.ok), pauseConfirmListener);
            // The positive button hands the fragment to PauseConfirmListener, and cancel has no
            // listener.
            buttonBuilder.setNegativeButton(buttonBuilder.context.getString(R.string.cancel), null).create().show();
        } else {
            // Any status other than ACTIVE, including null, gets the resume confirmation.
            MediaPromotionFragment mediaPromotionFragment2 = promoteOptionsMenu.fragment;
            DialogBuilder builder2 = new DialogBuilder(mediaPromotionFragment2.getContext()).setTitle(R.string.confirm_resume_boosted_post_title);
            DialogBuilder messageBuilder2 = builder2.setMessage(builder2.context.getText(R.string.confirm_resume_boosted_post_subtitle));
            ResumeConfirmListener resumeConfirmListener = new ResumeConfirmListener(mediaPromotionFragment2);
            DialogBuilder buttonBuilder2 = messageBuilder2.setPositiveButton(messageBuilder2.context.getString(R.string.ok), resumeConfirmListener);
            buttonBuilder2.setNegativeButton(buttonBuilder2.context.getString(R.string.cancel), null).create().show();
        }
    }
}
