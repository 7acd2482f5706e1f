/*
 * Mutable record of the friend-list row that FriendListBinder is timing: its list position, its
 * item and the moment the current timed stretch began, which onResume moves forward.
 */
package com.bririnix.mainfeed.adapter;

import com.bririnix.feed.model.FriendListItem;

final class AdTimingState {
    final FriendListBinder owner;
    int position;
    // Value in milliseconds.
    long startTimeMillis;
    FriendListItem item;

    AdTimingState(FriendListBinder owner, int position, long startTimeMillis, FriendListItem item) {
        this.owner = owner;
        this.position = position;
        this.startTimeMillis = startTimeMillis;
        this.item = item;
    }
}
