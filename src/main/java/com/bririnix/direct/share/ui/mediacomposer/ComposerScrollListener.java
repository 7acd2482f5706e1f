/*
 * Moves the row message composer with the on-screen keyboard. A positive height marks the layout
 * ready and lifts the composer by that height; when the composer is expanded, it also calls
 * hideComposer with the saved offset minus that height. A height of zero or less tells the
 * delegate the keyboard is hidden. It then either repositions a composer that requested focus or
 * translates it by the negated height.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.keyboard.KeyboardHeightListener;

final class ComposerScrollListener implements KeyboardHeightListener {
    final DirectRowMessageComposer composer;

    ComposerScrollListener(DirectRowMessageComposer directRowMessageComposer) {
        composer = directRowMessageComposer;
    }

    @Override
    public final void onKeyboardHeightChanged(int keyboardHeight, boolean visible) {
        DirectRowMessageComposer directRowMessageComposer = composer;
        directRowMessageComposer.isLayoutReady = keyboardHeight > 0;
        if (directRowMessageComposer.isLayoutReady) {
            if (directRowMessageComposer.isExpanded) {
                directRowMessageComposer.setTranslationY(-keyboardHeight);
                directRowMessageComposer.hideComposer(directRowMessageComposer.savedTranslationY - keyboardHeight);
            } else {
                directRowMessageComposer.setTranslationY(-keyboardHeight);
            }
        } else {
            directRowMessageComposer.composerDelegate.onKeyboardHidden();
            // A focus request is used up once: the flag is cleared first, so the next time the
            // keyboard hides, the plain translation branch runs.
            if (directRowMessageComposer.isFocusRequested) {
                directRowMessageComposer.isFocusRequested = false;
                int dimensionPixelSize = directRowMessageComposer.context.getResources().getDimensionPixelSize(R.dimen.row_height_small);
                // For example, a saved offset of 600, a composer height of 200 and a small row
                // height of 48 give a translation of -600 + 200 - 48 = -448.
                directRowMessageComposer.setTranslationY(-directRowMessageComposer.savedTranslationY + directRowMessageComposer.composerView.getHeight() - dimensionPixelSize);
                directRowMessageComposer.showComposer(directRowMessageComposer.savedTranslationY - (int) -directRowMessageComposer.composerView.getTranslationY());
            } else {
                directRowMessageComposer.setTranslationY(-keyboardHeight);
            }
        }
    }
}
