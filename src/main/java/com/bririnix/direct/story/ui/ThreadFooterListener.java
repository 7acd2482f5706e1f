package com.bririnix.direct.story.ui;

import com.dalnera.ui.rows.FooterListener;

/**
 * Footer listener for DirectThread. It keeps the thread, and onFooterClicked takes no action.
 */
final class ThreadFooterListener implements FooterListener {
    final DirectThread thread;

    ThreadFooterListener(DirectThread thread) {
        this.thread = thread;
    }

    @Override
    public final void onFooterClicked() {
    }
}
