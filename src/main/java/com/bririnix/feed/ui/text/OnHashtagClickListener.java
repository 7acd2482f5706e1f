/*
 * A single-method callback that is handed the hashtag whose link was tapped.
 */
package com.bririnix.feed.ui.text;

public interface OnHashtagClickListener {
    void onHashtagClicked(String hashtag);
}
