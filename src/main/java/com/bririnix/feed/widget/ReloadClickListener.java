/*
 * On click, asks the image view to load its image again, with profiling Logger calls around the
 * retry.
 */
package com.bririnix.feed.widget;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ReloadClickListener implements View.OnClickListener {
    final IgProgressImageView view;

    ReloadClickListener(IgProgressImageView igProgressImageView) {
        this.view = igProgressImageView;
    }

    public final void onClick(View view) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2089139913);
        IgProgressImageView.retryLoad(this.view);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -494434612, entryId);
    }
}
