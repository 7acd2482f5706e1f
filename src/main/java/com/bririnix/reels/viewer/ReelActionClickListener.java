/*
 * Routes a tap on a reel viewer toolbar action to one viewer callback, chosen by two flags fixed
 * at construction. The tap does nothing unless the toolbar's text view is visible. The whole
 * handler sits between a start trace event and an end trace event.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.common.util.DisplayUtil;

final class ReelActionClickListener implements View.OnClickListener {
    final boolean archiveAction;
    final ReelItem reelItem;
    final ReelViewModel reelState;
    final boolean reshareAction;
    final ReelViewerCallbacks viewerCallbacks;
    final ReelViewerToolbar viewerHolder;

    ReelActionClickListener(ReelViewerToolbar holder, boolean archive, ReelViewerCallbacks callbacks, boolean reshare, ReelItem item, ReelViewModel reelModel) {
        super();
        this.viewerHolder = holder;
        this.archiveAction = archive;
        this.viewerCallbacks = callbacks;
        this.reshareAction = reshare;
        this.reelItem = item;
        this.reelState = reelModel;
    }

    @Override
    public final void onClick(View view) {
        // The token the start event returns is passed to the end event below, which pairs the two.
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -360104035);

        if (DisplayUtil.isVisible(this.viewerHolder.toolbarText)) {
            // The archive flag wins over the reshare flag: archive opens the overflow, reshare
            // alone calls onMusicTapped, and with neither set the tap asks for a reply.
            if (this.archiveAction) {
                this.viewerCallbacks.onShowOverflow();
            } else if (this.reshareAction) {
                this.viewerCallbacks.onMusicTapped(this.reelItem);
            } else {
                this.viewerCallbacks.onReplyRequested(this.reelState, this.reelItem);
            }
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -876305265, traceToken);
    }
}
