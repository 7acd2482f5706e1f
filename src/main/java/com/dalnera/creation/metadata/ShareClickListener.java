/*
 * Marks in the shared CreationStateTracker that share was tapped, then dispatches a ShareEvent to
 * CreationStateStore.
 */
package com.dalnera.creation.metadata;

import android.view.View;
import android.view.View.OnClickListener;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.CreationStateTracker;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.ShareEvent;

public final class ShareClickListener implements OnClickListener {
    final ShareMetadataHolder holder;

    public ShareClickListener(ShareMetadataHolder shareMetadataHolder) {
        this.holder = shareMetadataHolder;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 480330992);
        // The flag is set before the dispatch, so anything the event triggers already sees
        // shareTapped as true.
        CreationStateTracker.getInstance().shareTapped = true;
        CreationStateStore.dispatch(new ShareEvent());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2080808530, traceToken);
    }
}
