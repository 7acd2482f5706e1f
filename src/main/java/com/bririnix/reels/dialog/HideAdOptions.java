package com.bririnix.reels.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.reels.fragment.HideResponseHandler;
import com.bririnix.reels.model.ReelViewModel;

import java.util.List;

/**
 * The reasons offered when a sponsored story is hidden (the item's "hide_reasons"): getOptions()
 * gives their labels for the dialog, and a tap hides the ad with the chosen reason. A dismissal
 * without a choice lets the viewer go on.
 */
public final class HideAdOptions {
    final Activity context;
    final ReelViewModel reelState;
    final HideResponseHandler handler;
    final List<FeedItem.HideReasonOption> reasons;
    /** The dialog showing the reasons, set once it is built. */
    Dialog dialog;
    boolean reasonChosen;

    final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            reasonChosen = true;
            handler.onHideResponse(reelState, reasons.get(which).reason);
        }
    };

    public HideAdOptions(Activity context, SponsoredInfo sponsoredAd, ReelViewModel reelState,
                         HideResponseHandler handler, FragmentManager fragmentManager) {
        this.context = context;
        this.reelState = reelState;
        this.handler = handler;
        this.reasons = reelState.getCurrentItem().media.getHideReasons();
    }

    /** The reasons' labels, in the order of the item's list. */
    public CharSequence[] getOptions() {
        CharSequence[] options = new CharSequence[reasons.size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = reasons.get(i).text;
        }
        return options;
    }

    /** The dialog went away: without a chosen reason nothing is hidden and the story goes on. */
    void onDismissed() {
        dialog = null;
        if (!reasonChosen) {
            handler.onHideCancelled();
        }
    }
}
