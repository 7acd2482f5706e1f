/*
 * Passes a send tap to the composer delegate, together with the tapped view's rectangle and the
 * message text as it is now. The delegate call is wrapped in profiler start and end markers that
 * share one trace cookie.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.util.DisplayUtil;

final class ComposerSendClickListener implements View.OnClickListener {
    final DirectRowMessageComposer composer;

    ComposerSendClickListener(DirectRowMessageComposer directRowMessageComposer) {
        this.composer = directRowMessageComposer;
    }

    @Override
    public final void onClick(View view) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1352817184);
        this.composer.composerDelegate.onSendClicked(DisplayUtil.getViewRect(view), this.composer.messageEditText.getText().toString());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 14664539, traceCookie);
    }
}
