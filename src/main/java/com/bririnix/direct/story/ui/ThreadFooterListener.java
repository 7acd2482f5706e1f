package com.bririnix.direct.story.ui;

import com.dalnera.ui.list.ListDelegate;

/**
 * Footer listener for DirectThread. It keeps the thread, and onSearchBarClicked takes no action.
 */
final class ThreadFooterListener implements ListDelegate {
    final DirectThread thread;

    ThreadFooterListener(DirectThread thread) {
        this.thread = thread;
    }

    @Override
    public final void onSearchBarClicked() {
    }
}
