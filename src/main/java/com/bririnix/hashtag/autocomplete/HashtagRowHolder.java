/*
 * Caches a hashtag row's tag-name and post-count views for reuse.
 */
package com.bririnix.hashtag.autocomplete;

import android.widget.TextView;

public final class HashtagRowHolder {
    TextView tagName;
    TextView mediaCount;
}
