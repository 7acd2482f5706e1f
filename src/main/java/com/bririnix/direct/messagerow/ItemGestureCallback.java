/*
 * Click, double-tap and long-press handlers for a thread message item.
 */
package com.bririnix.direct.messagerow;

public interface ItemGestureCallback {
    boolean onItemClicked(ThreadMessageItem item);

    boolean onItemDoubleTapped(ThreadMessageItem item);

    void onItemLongPressed(ThreadMessageItem item);
}
