/*
 * Click handler that asks to remove one reel item, choosing the dialog by the dashboard reel's
 * story type. A highlight gets the highlight-remove dialog for the item's media. Any other reel
 * gets the delete dialog for the item itself. The fragment supplies the context, managers and user
 * session.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.reels.dialog.ReelDialogHelper;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.bririnix.reels.fragment.ReelHighlightCallback;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelStoryType;

final class ReelMentionClickListener implements View.OnClickListener {

    final DashboardListAdapter owner;
    final ReelItem item;

    ReelMentionClickListener(DashboardListAdapter dashboardListAdapter, ReelItem reelItem) {
        this.owner = dashboardListAdapter;
        this.item = reelItem;
    }

    @Override
    public final void onClick(View view) {
        int entryId = Logger.a(a.b, 1, 1992473536);
        ReelDashboardFragment reelDashboardFragment = this.owner.reelsFragment;
        ReelItem reelItem = this.item;
        // The highlight path passes only the media and a null listener. The delete path also
        // passes the fragment's fragment manager, the fragment itself and a ReelHighlightCallback
        // built on it.
        if (reelDashboardFragment.reel.storyType == ReelStoryType.HIGHLIGHT) {
            ReelDialogHelper.showHighlightRemoveDialog(reelDashboardFragment.getContext(), reelDashboardFragment.reel, reelItem.media, null, reelDashboardFragment.userSession, reelDashboardFragment.getLoaderManager());
        } else {
            ReelDialogHelper.showDeleteDialog(reelDashboardFragment.reel, reelItem, reelDashboardFragment.getContext(), reelDashboardFragment.getFragmentManager(), reelDashboardFragment.getLoaderManager(), reelDashboardFragment, null, reelDashboardFragment.userSession, new ReelHighlightCallback(reelDashboardFragment));
        }
        Logger.a(a.b, 2, -719343392, entryId);
    }
}
