package com.bririnix.hashtag.feed;

/**
 * Redraws a hashtag feed when a follow status that its rows show has changed.
 */
final class FollowChangeListener implements com.dalnera.user.follow.FollowChangeListener {
    final HashtagFeedFragment fragment;

    FollowChangeListener(HashtagFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh() {
        if (this.fragment.feedAdapter != null) {
            this.fragment.feedAdapter.notifyDataSetChanged();
        }
    }
}
