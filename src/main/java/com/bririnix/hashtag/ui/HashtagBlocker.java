package com.bririnix.hashtag.ui;

import android.app.Activity;
import android.widget.Toast;

import com.bririnix.android.R;

/**
 * Tells the viewer that a post was hidden from the hashtag page they are on.
 */
public final class HashtagBlocker {
    private HashtagBlocker() {
    }

    public static void onHashtagHidden(Activity activity) {
        Toast.makeText(activity, R.string.hidden_media_toast, Toast.LENGTH_SHORT).show();
    }
}
