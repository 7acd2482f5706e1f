/*
 * Handles a tap on the send button by asking the delegate to show a tooltip anchored at the tapped
 * view's screen rectangle. Profilo markers bracket the call.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.util.DisplayUtil;

final class SendClickListener implements View.OnClickListener {
    final DirectRowMessageComposer composer;

    SendClickListener(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -681617776);
        // The field text is passed untrimmed, unlike the trimmed text ComposerTextWatcher hands
        // the delegate.
        composer.composerDelegate.showTooltipAt(DisplayUtil.getViewRect(view), composer.messageEditText.getText().toString());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -58192518, traceId);
    }
}
