package com.bririnix.newsfeed.adapters.rows;

import com.bririnix.newsfeed.adapters.ReminderItemCallbacks;

/**
 * The screen that handles the taps on the activity feed's story rows (FeedListAdapter): the row
 * listeners call it back through ReminderItemCallbacks.
 */
public interface NewsfeedRowDelegate extends ReminderItemCallbacks {
}
