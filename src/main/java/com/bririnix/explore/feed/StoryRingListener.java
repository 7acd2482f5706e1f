/*
 * Reel action given to the follow dialog by HashtagActionListener; it keeps its parent, but
 * perform does nothing.
 */
package com.bririnix.explore.feed;

import com.bririnix.reels.dialog.ReelAction;

final class StoryRingListener implements ReelAction {
    final HashtagActionListener parent;

    StoryRingListener(HashtagActionListener hashtagActionListener) {
        this.parent = hashtagActionListener;
    }

    @Override
    public final void perform() {
    }
}
