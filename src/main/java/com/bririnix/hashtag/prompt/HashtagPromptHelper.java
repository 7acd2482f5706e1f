package com.bririnix.hashtag.prompt;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.bririnix.android.R;

/**
 * Tells the viewer that the hashtag page's last load failed, when they act on the page again.
 */
public final class HashtagPromptHelper {
    private HashtagPromptHelper() {
    }

    /** Shows the prompt only while the fragment is still added to its activity. */
    public static void show(Context context, Fragment fragment) {
        if (context != null && fragment.isAdded()) {
            Toast.makeText(context, R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        }
    }
}
