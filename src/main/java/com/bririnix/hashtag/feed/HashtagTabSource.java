/*
 * Supplies the hashtag header with its title, subtitle, header model and story flag from fragment
 * state. The title is the hashtag name, and the subtitle names the selected tab when the feed
 * config enables subtitles. The header model and story flag come from the story session, and only
 * once it reports loaded.
 */
package com.bririnix.hashtag.feed;

import com.bririnix.android.R;
import com.bririnix.discovery.header.model.HeaderButton;
import com.bririnix.explore.hashtagfeed.HashtagHeaderModel;
import com.bririnix.hashtag.feed.state.StorySession;
import com.bririnix.hashtag.header.HashtagHeaderInfo;

final class HashtagTabSource implements HashtagHeaderInfo {
    final HashtagFeedFragment fragment;

    HashtagTabSource(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }

    @Override
    public final String getTitle() {
        return this.fragment.hashtagName;
    }

    @Override
    public final String getSubtitle() {
        // Returns null when subtitles are disabled, so callers must cope with no subtitle.
        if (!this.fragment.feedHelper.config.isSubtitleEnabled()) {
            return null;
        }
        // Any button other than TOP, including RECENT, yields the most-recent label.
        return this.fragment.feedAdapter.selectedButton == HeaderButton.TOP ? this.fragment.getString(R.string.top_posts) : this.fragment.getString(R.string.most_recent);
    }

    @Override
    public final HashtagHeaderModel getHeaderModel() {
        StorySession session = this.fragment.storySession;
        // Before the session loads this gives null, even if a header model is already stored.
        return session.isLoaded() ? session.headerModel : null;
    }

    @Override
    public final boolean hasStoryData() {
        boolean loaded = false;
        StorySession session = this.fragment.storySession;
        // The header shows the hashtag's picture or story, post count and follow button once its
        // info has loaded, whether or not the viewer follows it.
        if ((session.isLoaded() ? session.headerModel : null) != null) {
            session = this.fragment.storySession;
            // The model is fetched again the same way; the result stays false when the session is
            // not loaded, the model is null, or its details are not marked loaded.
            loaded = (session.isLoaded() ? session.headerModel : null).details.loaded;
        }
        return loaded;
    }
}
