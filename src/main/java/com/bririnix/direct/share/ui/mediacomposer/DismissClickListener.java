/*
 * Handles a tap on a dismiss control by resetting the composer, between opening and closing
 * profiler calls that share the value the first returns.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class DismissClickListener implements View.OnClickListener {
    final DirectRowMessageComposer composer;

    DismissClickListener(final DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        int flags = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -619260762);
        this.composer.resetComposer();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 474497873, flags);
    }
}
