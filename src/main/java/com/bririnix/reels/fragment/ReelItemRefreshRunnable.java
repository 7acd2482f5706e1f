/*
 * Starts a loading spinner on the avatar of the list's first visible row. ScrollToTopEventListener
 * posts it to the list view after jumping to position 0, so it runs on the list's message queue
 * after that reposition. Only a row whose tag is an ItemViewHolder is touched.
 */
package com.bririnix.reels.fragment;

import android.view.View;

import com.bririnix.reels.verticaltray.ItemViewHolder;
import com.dalnera.common.ui.widget.spinner.SpinnerController;

final class ReelItemRefreshRunnable implements Runnable {
    final ScrollToTopEventListener listener;

    ReelItemRefreshRunnable(ScrollToTopEventListener scrollToTopEventListener) {
        listener = scrollToTopEventListener;
    }

    @Override
    public final void run() {
        View childView = listener.fragment.getListView().getChildAt(0);
        // The tag check skips first rows that carry a different kind of tag.
        if (childView.getTag() instanceof ItemViewHolder) {
            ItemViewHolder reelViewHolder = (ItemViewHolder) childView.getTag();
            SpinnerController.attach(reelViewHolder.rowHolder.avatarHolder.avatar).start();
            // The avatar state is set after the spinner is attached and started.
            reelViewHolder.rowHolder.avatarHolder.avatar.setState(1);
        }
    }
}
