/*
 * Click handler for a reel item's options. With the archive experiment on, a media item whose
 * owner allows archiving gets a cancellable settings menu built from a ReelSettingsContext. Every
 * other case goes to ReelDialogHelper.runWithProgressDialogInContext instead.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.reels.dialog.ReelDialogHelper;
import com.bririnix.reels.dialog.ReelSettingsClickListener;
import com.bririnix.reels.dialog.ReelSettingsContext;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ItemType;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.dialog.DialogBuilder;

final class ReelOptionsClickListener implements View.OnClickListener {
    final DashboardListAdapter owner;
    final ReelItem item;

    ReelOptionsClickListener(DashboardListAdapter dashboardListAdapter, ReelItem reelItem) {
        this.owner = dashboardListAdapter;
        this.item = reelItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int entryId = Logger.a(a.b, 1, 757807132);
        ReelDashboardFragment reelDashboardFragment = this.owner.reelsFragment;
        ReelItem reelItem = this.item;
        // The fallback is taken if any one of three conditions holds: the experiment flag is off,
        // the item is not MEDIA, or the owner has archiving disabled. For example, a LIVE_REPLAY
        // item falls back whatever the flag says.
        if (!AccessExperiments.storiesArchiveEnabled.getValue().booleanValue() || reelItem.itemType != ItemType.MEDIA || reelItem.owner.isArchiveDisabled()) {
            ReelDialogHelper.runWithProgressDialogInContext(reelItem, reelDashboardFragment.getContext(), reelDashboardFragment.getFragmentManager(), reelDashboardFragment.getLoaderManager(), null);
        } else {
            ReelSettingsContext reelSettingsContext = new ReelSettingsContext(reelDashboardFragment.getActivity(), reelDashboardFragment.getResources(), reelDashboardFragment.getFragmentManager(), reelDashboardFragment.getLoaderManager(), reelItem, reelDashboardFragment.userSession);
            // The settings context holds the activity, resources, managers, item and session. Its
            // options fill the list, and the same context handles taps through
            // ReelSettingsClickListener.
            DialogBuilder dialogBuilder = new DialogBuilder(reelSettingsContext.context)
                    .setItems(reelSettingsContext.getOptions(), new ReelSettingsClickListener(reelSettingsContext));
            // Back presses and taps outside both dismiss the dialog; these flags are set on the
            // builder's dialog before create() is called.
            dialogBuilder.dialog.setCancelable(true);
            dialogBuilder.dialog.setCanceledOnTouchOutside(true);
            dialogBuilder.create().show();
        }
        Logger.a(a.b, 2, -560313245, entryId);
    }
}
