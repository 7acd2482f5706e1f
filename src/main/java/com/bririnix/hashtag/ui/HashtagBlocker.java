package com.bririnix.hashtag.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.hashtag.feed.HashtagFeedFragment;

/**
 * Tells the viewer that a post was hidden from the hashtag page they are on.
 */
public final class HashtagBlocker {
    private HashtagBlocker() {
    }

    /** Whether the screen is a hashtag's page, whose posts can all be hidden for that hashtag. */
    public static boolean isHashtagFeed(Fragment fragment) {
        return fragment instanceof HashtagFeedFragment;
    }

    public static void onHashtagHidden(Activity activity) {
        Toast.makeText(activity, R.string.hidden_media_toast, Toast.LENGTH_SHORT).show();
    }
}
