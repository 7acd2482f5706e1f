/*
 * On click, starts the image view's retryLoad, with a pair of profiling Logger calls around it.
 */
package com.bririnix.feed.widget;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class RetryClickListener implements View.OnClickListener {
    final IgProgressImageView view;

    RetryClickListener(IgProgressImageView igProgressImageView) {
        this.view = igProgressImageView;
    }

    public final void onClick(View view) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 734041931);
        IgProgressImageView.retryLoad(this.view);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -484261371, entryId);
    }
}
