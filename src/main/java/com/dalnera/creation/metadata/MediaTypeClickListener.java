/*
 * Turns a tap into an edit event dispatched to CreationStateStore, and chooses the event from the
 * pending media's type.
 */
package com.dalnera.creation.metadata;

import android.view.View;
import android.view.View.OnClickListener;

import com.facebook.profilo.logger.Logger;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.EditMediaEvent;
import com.dalnera.creation.state.EditPhotoEvent;
import com.dalnera.creation.state.EditVideoEvent;
import com.dalnera.model.mediatype.MediaType;

public final class MediaTypeClickListener implements OnClickListener {
    final ShareMetadataHolder holder;

    public MediaTypeClickListener(ShareMetadataHolder shareMetadataHolder) {
        this.holder = shareMetadataHolder;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1473988391);
        // PHOTO and VIDEO each get their own event, both built with true. Every other media type
        // falls through to the generic EditMediaEvent.
        if (this.holder.pendingMedia.mediaType == MediaType.PHOTO) {
            CreationStateStore.dispatch(new EditPhotoEvent(true));
        } else if (this.holder.pendingMedia.mediaType == MediaType.VIDEO) {
            CreationStateStore.dispatch(new EditVideoEvent(true));
        } else {
            CreationStateStore.dispatch(new EditMediaEvent());
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1906448256, traceToken);
    }
}
