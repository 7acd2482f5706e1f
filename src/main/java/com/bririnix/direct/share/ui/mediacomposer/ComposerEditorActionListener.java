package com.bririnix.direct.share.ui.mediacomposer;

import android.view.KeyEvent;
import android.widget.TextView;

final class ComposerEditorActionListener implements TextView.OnEditorActionListener {
    final DirectRowMessageComposer composer;

    ComposerEditorActionListener(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Action id 4 is IME_ACTION_SEND. Key 66 is Enter and counts only when gradient-tinted;
        // keyEvent is null for plain IME actions.
        if (i == 4 || (composer.isGradientTinted && keyEvent != null && keyEvent.getKeyCode() == 66)) {
            DirectRowMessageComposer.sendTypedMessage(composer);
        }
        // Event counts as handled everywhere except in landscape.
        return composer.context.getResources().getConfiguration().orientation != 2;
    }
}
