/*
 * Supplies the hashtag header with its title, model and a subtitle naming the current sort, all
 * read from the held fragment. The subtitle is null when the sort button config is disabled.
 * Otherwise the text comes from one of two paths, chosen by an experiment check.
 */
package com.bririnix.explore.feed;

import com.bririnix.android.R;
import com.bririnix.explore.analytics.ExploreExperiments;
import com.bririnix.explore.hashtagfeed.HashtagHeaderModel;
import com.bririnix.hashtag.header.HashtagHeaderInfo;
import com.bririnix.hashtag.feed.HashtagFeedFragment;

final class HashtagHeaderSource implements HashtagHeaderInfo {
    final HashtagFeedFragment fragment;

    HashtagHeaderSource(HashtagFeedFragment parent) {
        this.fragment = parent;
    }

    @Override
    public final boolean hasStoryData() {
        // Reports the hashtag's following flag as story data, and false while no header model is
        // loaded.
        return this.fragment.headerModel != null ? this.fragment.headerModel.hashtag.following : false;
    }

    @Override
    public final HashtagHeaderModel getHeaderModel() {
        return this.fragment.headerModel;
    }

    @Override
    public final String getTitle() {
        return this.fragment.hashtagName;
    }

    @Override
    public final String getSubtitle() {
        if (!this.fragment.sortButtonState.config.isEnabled()) {
            return null;
        }
        int textRes;
        if (ExploreExperiments.isViewerEnabled()) {
            switch (this.fragment.feedController.sortMode) {
                case TOP:
                    textRes = R.string.top_posts;
                    break;
                case RECENT:
                    textRes = R.string.most_recent;
                    break;
                default:
                    // With the experiment on, a sort mode other than TOP or RECENT throws instead
                    // of falling back.
                    throw new IllegalArgumentException("Invalid button mode.");
            }
        } else {
            // Without the experiment, any mode that is not recent gets the top-posts text.
            textRes = this.fragment.feedController.isRecentSort() ? R.string.most_recent : R.string.top_posts;
        }
        return this.fragment.getString(textRes);
    }
}
