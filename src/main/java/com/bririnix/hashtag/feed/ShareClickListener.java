package com.bririnix.hashtag.feed;

import android.view.View;

import com.bririnix.hashtag.ui.HashtagShareLauncher;

/**
 * The share button of a hashtag feed: offers the link of the fragment's hashtag page.
 */
final class ShareClickListener implements View.OnClickListener {
    final HashtagFeedFragment fragment;

    ShareClickListener(HashtagFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time: the hashtag is set once the fragment's arguments are read.
        if (this.fragment.hashtag != null) {
            HashtagShareLauncher.launch(this.fragment.getContext(), this.fragment, this.fragment.hashtag, "#" + this.fragment.hashtag.name, this.fragment.userSession);
        }
    }
}
