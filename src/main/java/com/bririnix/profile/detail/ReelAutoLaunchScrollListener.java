/*
 * Watches list scrolling for a visible profile header. When the fragment's adapter has a reel
 * selector, it launches that selector's source reel as a one-item ReelsUpdate. Launching is
 * re-armed only after a scroll callback in which no visible header is found. It relies on
 * ProfileFragment's adapter, reelsLoader and session.
 */
package com.bririnix.profile.detail;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.bririnix.profile.header.ProfileHeaderPair;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelsUpdate;

import java.util.Collections;

final class ReelAutoLaunchScrollListener implements AbsListView.OnScrollListener {
    final ProfileFragment owner;
    /**
     * A single Rect is reused by every header visibility check.
     */
    private final Rect visibleRect;
    // Re-armed whenever the header scrolls out of view, so the tray reel is launched once per appearance.
    private boolean canLaunch;

    public ReelAutoLaunchScrollListener(ProfileFragment owner) {
        super();
        this.owner = owner;
        this.visibleRect = new Rect();
        this.canLaunch = true;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean isHeaderVisible = false;
        int i = firstVisibleItem;
        // Adapter positions map to child indexes by subtracting firstVisibleItem. isHeaderVisible
        // stays false unless the loop breaks on a visible header.
        while (i < firstVisibleItem + visibleItemCount) {
            View v = view.getChildAt(i - firstVisibleItem);
            if (v.getTag() instanceof ProfileHeaderPair && ((ProfileHeaderPair) v.getTag()).header.isVisible(this.visibleRect)) {
                isHeaderVisible = true;
                // If there is no reel selector, a visible header launches nothing and leaves
                // canLaunch unchanged. Example: the header appears (launch, canLaunch false),
                // stays visible (no launch), scrolls off (canLaunch true), then reappears
                // (launches again).
                if (this.canLaunch && this.owner.adapter.reelSelector != null) {
                    CachedReel reelItem = this.owner.adapter.reelSelector.getSourceModule();
                    this.canLaunch = false;
                    // The reel is opened at index 0 of an update that holds only this reel.
                    this.owner.reelsLoader.launchReel(reelItem, 0, new ReelsUpdate(Collections.singletonList(reelItem), this.owner.session));
                    break;
                }
                break;
            }
            i++;
            isHeaderVisible = false;
        }
        if (!isHeaderVisible) {
            this.canLaunch = true;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
