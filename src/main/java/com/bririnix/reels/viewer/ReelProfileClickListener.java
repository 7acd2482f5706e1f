/*
 * Turns a tap into onReelTapped with the reel model, its cached reel and the item. When
 * skipNavigation was set at construction, only the start and end trace events run.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelViewModel;

final class ReelProfileClickListener implements View.OnClickListener {
    final boolean skipNavigation;
    final ReelItem reelItem;
    final ReelViewerCallbacks viewerCallbacks;
    final FeedSource viewerContext;
    final CachedReel reelSource;
    final ReelViewModel reelState;

    ReelProfileClickListener(boolean skipNav, ReelViewerCallbacks callbacks, ReelViewModel reelModel, CachedReel source, ReelItem item,
            FeedSource context) {
        super();
        this.skipNavigation = skipNav;
        this.viewerCallbacks = callbacks;
        this.reelState = reelModel;
        this.reelSource = source;
        this.reelItem = item;
        this.viewerContext = context;
    }

    @Override
    public final void onClick(View view) {
        // The start and end trace events share this token, which pairs them.
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1146048294);

        if (!this.skipNavigation) {
            // The final flag is false only when the viewer came from the PROFILE source; every
            // other source passes true.
            this.viewerCallbacks.onReelTapped(this.reelState, this.reelSource, this.reelItem,
                    this.viewerContext != FeedSource.PROFILE);
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1052087549, traceToken);
    }
}
