package com.dalnera.user.follow.listener;

/**
 * A list that shows users or their posts: told when a user's follow state changes, it is redrawn
 * if it holds that user.
 */
public interface FollowListener {
    boolean containsUser(String userId);

    /** The same question under the name the grid adapters give it. */
    default boolean hasItemWithId(String id) {
        return containsUser(id);
    }

    void notifyDataSetChanged();
}
