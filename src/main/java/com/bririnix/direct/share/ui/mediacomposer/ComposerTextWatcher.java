/*
 * Bridges edits in the composer's message field to the composer. Each completed edit refreshes the
 * send button, and each change is forwarded to the delegate together with the trimmed field text.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.text.Editable;
import android.text.TextWatcher;

final class ComposerTextWatcher implements TextWatcher {
    final DirectRowMessageComposer composer;

    ComposerTextWatcher(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        composer.updateSendButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The trimmed text is read from the field itself rather than from charSequence, so the
        // delegate gets both the raw change range and the whole current draft without spaces at
        // either end.
        composer.composerDelegate.onTextChanged(charSequence, start, before, count, composer.messageEditText.getText().toString().trim());
    }
}
