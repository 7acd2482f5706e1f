/*
 * Routes editor actions from the message field to the composer's send path. The IME send action
 * always sends, and a hardware Enter key sends only while the composer's isGradientTinted flag is
 * set.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ComposerEditorActionListener implements TextView.OnEditorActionListener {
    final DirectRowMessageComposer composer;

    ComposerEditorActionListener(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // keyEvent is null when only an IME action id arrives, so the null check keeps the Enter
        // test from throwing on plain send actions.
        if (i == EditorInfo.IME_ACTION_SEND || (composer.isGradientTinted && keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            DirectRowMessageComposer.sendTypedMessage(composer);
        }
        // Event counts as handled everywhere except in landscape.
        return composer.context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
