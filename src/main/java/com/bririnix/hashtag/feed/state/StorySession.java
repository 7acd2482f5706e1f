package com.bririnix.hashtag.feed.state;

import com.bririnix.explore.hashtagfeed.HashtagHeaderModel;
import com.bririnix.hashtag.feed.FragmentHolder;
import com.bririnix.hashtag.feed.HashtagFeedFragment;
import com.bririnix.hashtag.feed.StoryErrors;
import com.bririnix.hashtag.follow.HashtagUpdater;
import com.bririnix.hashtag.follow.StoryFetcher;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.hashtag.response.HashtagResponse;
import com.dalnera.service.session.UserSession;

/**
 * The state of one hashtag feed screen: the hashtag, its header (the hashtag's info and story
 * reel, once loaded) and the feed's paging anchor. It takes the hashtag info and story replies and
 * refreshes the screen with them.
 */
public final class StorySession implements StoryFetcher {
    /** Where the feed's pages are anchored: set by the first response that has a media. */
    public static final class Paging {
        public String pivotId;
        public String maxId;
    }

    public final Hashtag hashtag;
    public final Paging paging = new Paging();
    public HashtagHeaderModel headerModel;
    private final FragmentHolder holder;
    private final UserSession userSession;
    private CachedReel story;
    private boolean loading;
    private boolean loaded;

    public StorySession(Hashtag hashtag, FragmentHolder holder, UserSession userSession) {
        this.hashtag = hashtag;
        this.holder = holder;
        this.userSession = userSession;
    }

    /** True once the hashtag's info arrived; the header model is set from then on. */
    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public void onStart() {
        this.loading = true;
    }

    @Override
    public void onHashtagLoaded(HashtagResponse response) {
        this.loading = false;
        HashtagUpdater.update(this.hashtag, response);
        this.headerModel = new HashtagHeaderModel(this.hashtag, this.story);
        this.headerModel.details.loaded = true;
        this.holder.fragment.headerModel = this.headerModel;
        this.loaded = true;
        refreshScreen();
    }

    /** Takes the hashtag's story reel (null when it has none) into the header. */
    public void onStoryLoaded(Reel reel) {
        this.story = reel == null ? null : ReelCache.getInstance(this.userSession).getOrCreate(reel, false);
        if (this.headerModel != null) {
            this.headerModel.reel = this.story;
            refreshScreen();
        }
    }

    private void refreshScreen() {
        HashtagFeedFragment fragment = this.holder.fragment;
        if (fragment.feedAdapter != null) {
            StoryErrors.refresh(fragment.feedAdapter);
        }
        if (fragment.isResumed()) {
            ((ActionBarActivity) fragment.getActivity()).getActionBarService().refresh();
        }
    }
}
