/*
 * Opens quick capture for a reel id, animating from the current tray item when there is one. It
 * gets the controller from the host activity, which must be a MainActivityHost, and does nothing
 * when the controller is null. With no current holder it opens without a reveal. Otherwise it
 * prepares the open, copies the item's on-screen bounds and a listener into the controller, and
 * then calls the reveal spring.
 */
package com.bririnix.mainfeed.reeltray;

import android.graphics.Rect;
import android.graphics.RectF;

import com.bririnix.mainactivity.host.MainActivityHost;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.dalnera.creation.capture.quickcapture.controller.QuickCaptureController;

public final class OpenCaptureRunnable implements Runnable {
    
    final ReelTrayPresenter feed;
    final String reelId;
    
    public OpenCaptureRunnable(ReelTrayPresenter feed, String reelID) {
        this.feed = feed;
        this.reelId = reelID;
    }
    
    @Override
    final public void run() {
        ReelTrayPresenter feed = this.feed;
        final String reelID = this.reelId;
        QuickCaptureController cp = ((MainActivityHost)feed.getHostActivity()).getQuickCaptureController();
        if (cp != null) {
            ReelItemView holder = feed.getCurrentHolder();
            if (holder == null) {
                cp.openWithoutReveal(reelID);
            } else {
                cp.prepareOpen(false, reelID);
                // getGlobalVisibleRect fills integer screen coordinates, which RectF converts for
                // the reveal bounds.
                Rect rect = new Rect();
                holder.getContentView().getGlobalVisibleRect(rect);
                RectF rectF = new RectF(rect);
                FeedHolder feedHolder = new FeedHolder(feed);
                // Reveal the camera from the tapped avatar's on-screen bounds.
                cp.revealSourceBounds.set(rectF);
                cp.revealListener = feedHolder;
                cp.revealSpring.a(0.0, true);
                cp.revealSpring.a(cp);
                cp.revealSpring.b(1.0);
            }
        }
   }    
}
