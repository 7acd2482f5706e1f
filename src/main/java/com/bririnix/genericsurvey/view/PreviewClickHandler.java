/*
 * Captures a reel, its preview holder and the reel list at bind time, and hands all three to an
 * OnPreviewClickListener when the preview is clicked.
 */
package com.bririnix.genericsurvey.view;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.CachedReel;

import java.util.List;

final class PreviewClickHandler implements View.OnClickListener {
    final OnPreviewClickListener listener;
    final CachedReel reel;
    final PreviewViewHolder holder;
    final List items;

    PreviewClickHandler(OnPreviewClickListener previewClickListener, CachedReel reelItem, PreviewViewHolder previewViewHolder, List reelItems) {
        this.listener = previewClickListener;
        this.reel = reelItem;
        this.holder = previewViewHolder;
        this.items = reelItems;
    }

    @Override
    public final void onClick(View view) {
        // The value returned by the first Logger call is passed into the second one, which runs
        // after the listener returns.
        int tracecursorde = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1522733416);
        this.listener.onPreviewClick(this.reel, this.holder, this.items);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 375462859, tracecursorde);
    }
}
