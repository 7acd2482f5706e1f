package com.dalnera.creation.capture.quickcapture.polling;

import android.view.ViewTreeObserver;

/**
 * Once the edit container is laid out, centres the poll being composed in it (the keyboard then
 * moves it through onKeyboardHeightChanged).
 */
final class EditContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PollingStickerController owner;

    EditContainerLayoutListener(PollingStickerController owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        int delta = this.owner.editContainer.getHeight() - this.owner.pollingContainer.getHeight();
        this.owner.pollingContainer.setTranslationY(delta / 2);
    }
}
