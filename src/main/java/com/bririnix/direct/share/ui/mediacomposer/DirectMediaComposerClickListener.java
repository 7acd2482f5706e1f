/*
 * Click handler that opens the media composer's gallery. It wraps the call in start and end trace
 * entries, tied together by the id the first call returns.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class DirectMediaComposerClickListener implements View.OnClickListener {
    final DirectMediaComposerView view;

    DirectMediaComposerClickListener(DirectMediaComposerView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        int logTraceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1556557805);
        this.view.showGallery();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2146598272, logTraceEntry);
    }
}
