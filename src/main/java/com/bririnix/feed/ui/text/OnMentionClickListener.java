/*
 * A single-method callback that is handed the username of the tapped mention.
 */
package com.bririnix.feed.ui.text;

public interface OnMentionClickListener {
    void onMentionClicked(String username);
}
