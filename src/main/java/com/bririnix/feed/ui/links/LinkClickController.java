package com.bririnix.feed.ui.links;

import android.support.v4.app.Fragment;

import com.bririnix.feed.comments.adapter.ThreadedCommentsAdapter;
import com.bririnix.feed.media.taps.FeedTapController;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.service.session.UserSession;

/**
 * Opens what a tap on a comment's links names, while its screen is in front: a name the profile,
 * the likes line the likers, a #hashtag its page and an @mention the profile. The feed's
 * FeedTapController hears these taps and pushes the screen on the comment screen's back stack.
 */
public final class LinkClickController implements LifecycleListener {
    private final FeedTapController taps;

    public LinkClickController(UserSession userSession, ThreadedCommentsAdapter adapter, Fragment fragment,
                               SponsoredInfo module, CommentRenderCache renderCache) {
        this.taps = new FeedTapController(fragment, module, userSession);
    }

    @Override
    public void onResume() {
        this.taps.onResume();
    }

    @Override
    public void onPause() {
        this.taps.onPause();
    }
}
