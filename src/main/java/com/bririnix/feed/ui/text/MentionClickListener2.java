package com.bririnix.feed.ui.text;

public interface MentionClickListener2 {
    /**
     * Receives the username of a tapped mention.
     */
    void onMentionClicked(String username);
}
