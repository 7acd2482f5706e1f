package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.ui.animation.AnimationBuilder;

/**
 * The quick share control of the post-capture screen: its button group fades in with the editing
 * tools and out when a share target is chosen. Its hint bubble is hidden by the editor whenever the
 * control changes state.
 */
public final class ShareHelper {

    /** The control's views. */
    public static final class Views {
        public final View container;
        public final View hintView;

        public Views(View container, View hintView) {
            this.container = container;
            this.hintView = hintView;
        }
    }

    public final Views views;

    public ShareHelper(View container, View hintView) {
        this.views = new Views(container, hintView);
    }

    public final void show() {
        AnimationBuilder.show(true, this.views.container);
    }

    public final void hide() {
        AnimationBuilder.hide(true, this.views.container);
    }
}
