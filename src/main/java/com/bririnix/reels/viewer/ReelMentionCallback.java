/*
 * Mention hooks: ShowMentionSpan calls onMentionSelected, HideMentionSpan calls onExpand, and
 * MentionClickListener calls onCollapse.
 */
package com.bririnix.reels.viewer;

import com.bririnix.reels.model.ReelItem;

public interface ReelMentionCallback {
    void onMentionSelected(ReelItem reel);

    void onExpand();

    void onCollapse();
}
