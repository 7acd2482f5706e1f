/*
 * Responds to a screenshot callback on a reel item by queuing a ScreenshotTask on the background
 * executor. It does so only for visible, undismissed media owned by someone other than the session
 * user, and only while the viewerScreenshotRecordEnabled experiment is on.
 */
package com.bririnix.reels.viewer;

import com.bririnix.reels.ads.AdsContext;
import com.bririnix.reels.ads.ScreenshotTask;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.screenshot.ScreenshotCallback;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.experiments.AccessExperiments;

public final class ReelProgressListener implements ScreenshotCallback {
    public final ReelItem reelItem;
    private final AdsContext reelEvents;

    public ReelProgressListener(ReelItem reelItem, AdsContext adsContext) {
        this.reelItem = reelItem;
        this.reelEvents = adsContext;
    }

    @Override
    public final void onReelProgress(int id) {
        AdsContext adsContext = this.reelEvents;
        ReelItem reelItem = this.reelItem;
        if (!reelItem.hidden && !reelItem.isDismissed()) {
            // Only media owned by other users is recorded
            if (!reelItem.ownerId.equals(adsContext.userSession.userId) && reelItem.itemType == ItemType.MEDIA) {
                if (AccessExperiments.viewerScreenshotRecordEnabled.getValue().booleanValue()) {
                    // The task gets the callback id, the item and the ads context, and runs off
                    // the calling thread.
                    BackgroundExecutor.execute(new ScreenshotTask(adsContext, id, reelItem));
                }
            }
        }
    }
}
