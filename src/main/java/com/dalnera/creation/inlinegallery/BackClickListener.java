/*
 * Routes taps on the inline gallery's cancel button to the hosting activity's back handling.
 */
package com.dalnera.creation.inlinegallery;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.facebook.profilo.logger.Logger;

final class BackClickListener implements OnClickListener {
    final InlineGalleryFragment owner;

    BackClickListener(InlineGalleryFragment inlineGalleryFragment) {
        this.owner = inlineGalleryFragment;
    }

    /**
     * The fragment's context is cast to Activity, so this listener expects the fragment to be
     * attached to an Activity when the tap arrives.
     */
    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1661044668);
        ((Activity) this.owner.getContext()).onBackPressed();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1602273021, traceToken);
    }
}
