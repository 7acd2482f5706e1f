package com.bririnix.feed.ui.text;

public interface HashtagClickListener2 {
    /**
     * Receives the text of a tapped hashtag.
     */
    void onHashtagClicked(String hashtag);
}
