/*
 * Sets a single-avatar cell's ring, failure overlay and badges from a TrayItemModel. After the
 * overlays are cleared and the ring is bound, at most one state branch runs, tested in order: a
 * pending story with no items, unfinished pending media, a failed reel, a failed post-live
 * broadcast. The badge step and the pulse-or-avatar step then run for every model.
 */
package com.bririnix.reels.ui.tray;

import android.view.View;
import com.bririnix.android.R;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;

public final class SingleAvatarBinder {
    public static void bindSingleAvatar(ReelAvatarHolder avatarHolder, TrayItemModel model, int position, TrayItemModel nextModel, AnalyticsSession analyticsSession) {
        ReelViewHelper.hideOverlays(avatarHolder);
        avatarHolder.displayState = new ReelDisplayState(model);
        ReelViewHelper.bindRing(avatarHolder, model, nextModel, false);
        if (model.reel.isPendingStory && model.reel.getItems().isEmpty()) {
            avatarHolder.spinner.setVisibility(View.INVISIBLE);
        } else if (model.hasUnviewedMedia()) {
            // A ViewStub can be inflated only once, so the inflated view is kept and reused on
            // later binds.
            if (avatarHolder.failedView == null) {
                avatarHolder.failedView = avatarHolder.failedStub.inflate();
            }
            avatarHolder.failedView.setVisibility(View.VISIBLE);
            avatarHolder.spinner.setState(2);
        } else if (model.reel.isFailed()) {
            // With the offline-posting experiment on, a failed reel only recolours the spinner's
            // error state instead of showing the failure overlay.
            if (AccessExperiments.storiesPostingOfflineUiEnabled.getValue().booleanValue()) {
                avatarHolder.spinner.setErrorColour(avatarHolder.spinner.getResources().getColor(R.color.grey_9));
            } else {
                if (avatarHolder.failedView == null) {
                    avatarHolder.failedView = avatarHolder.failedStub.inflate();
                }
                avatarHolder.failedView.setVisibility(View.VISIBLE);
            }
            avatarHolder.spinner.setState(2);
        } else if (model.hasLiveBroadcast()) {
            if (avatarHolder.failedView == null) {
                avatarHolder.failedView = avatarHolder.failedStub.inflate();
            }
            avatarHolder.failedView.setVisibility(View.VISIBLE);
            avatarHolder.spinner.setState(2);
        }
        ReelViewHelper.showBadge(avatarHolder, model);
        ReelViewHelper.showPulseOrAvatar(avatarHolder, model, position, analyticsSession);
    }
}
