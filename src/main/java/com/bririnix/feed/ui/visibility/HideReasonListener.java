/*
 * Receives the reason an item was hidden, as HiddenItemState does.
 */
package com.bririnix.feed.ui.visibility;

public interface HideReasonListener {
    void setHideReason(HideReason hideReason);
}
