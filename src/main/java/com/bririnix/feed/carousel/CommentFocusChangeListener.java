/*
 * Opens the composer when its text field gains focus: shows the keyboard, the post button and the
 * underline.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.dalnera.common.util.DisplayUtil;

final class CommentFocusChangeListener implements View.OnFocusChangeListener {

    final ComposerV2Holder owner;

    CommentFocusChangeListener(ComposerV2Holder composerV2) {
        this.owner = composerV2;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // isAnimating guards the open step, so focus regained while already open does nothing;
        // losing focus never closes the composer here.
        if (hasFocus && !owner.isAnimating) {
            owner.isAnimating = true;
            DisplayUtil.showKeyboard((View) owner.editText);
            owner.postButton.setVisibility(View.VISIBLE);
            owner.underline.setVisibility(View.VISIBLE);
        }
    }

}
