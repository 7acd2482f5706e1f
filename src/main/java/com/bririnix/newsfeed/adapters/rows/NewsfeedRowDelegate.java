package com.bririnix.newsfeed.adapters.rows;

import com.bririnix.newsfeed.model.FeedItem;

/**
 * What the activity feed's screen does with a tap on a story row (FeedListAdapter): the row
 * itself, or the avatar of the user the story is about.
 */
public interface NewsfeedRowDelegate {
    void onStoryClicked(FeedItem story, int position);

    void onUserClicked(String userId, int position);
}
