/*
 * On any received event, jumps the list to its first position, then posts ReelItemRefreshRunnable
 * so the avatar spinner starts after that reposition.
 */
package com.bririnix.reels.fragment;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class ScrollToTopEventListener implements EventReceiver {
    final ReelVerticalListFragment fragment;

    ScrollToTopEventListener(ReelVerticalListFragment reelVerticalListFragment) {
        fragment = reelVerticalListFragment;
    }

    @Override
    public final void onEvent(Event event) {
        fragment.getListView().setSelection(0);
        fragment.getListView().post(new ReelItemRefreshRunnable(this));
    }
}
