package com.bririnix.feed.ui.links;

import android.support.v4.app.Fragment;

import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.comments.adapter.ThreadedCommentsAdapter;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.HashtagClickEvent;
import com.bririnix.feed.ui.text.MentionClickEvent;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventSubscriber2;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;

/**
 * Opens what a tap on a #hashtag or @mention of a comment names, while its screen is in front:
 * the hashtag's page or the user's profile, pushed on the screen's back stack, and logs the tap.
 */
public final class LinkClickController implements LifecycleListener {
    private final UserSession userSession;
    private final Fragment fragment;
    private final SponsoredInfo module;
    private final EventSubscriber2<HashtagClickEvent> hashtagListener = new EventSubscriber2<HashtagClickEvent>() {
        @Override
        public void onEvent(HashtagClickEvent event) {
            FeedAnalytics.logEvent(FeedAnalytics.createEvent("hashtag_tap", event.item, module).put("hashtag", event.hashtag),
                    event.item, module, -1);
            push(ExploreHost.instance.getFragmentFactory().createHashtagFragment(new Hashtag(event.hashtag)));
        }
    };
    private final EventSubscriber2<MentionClickEvent> mentionListener = new EventSubscriber2<MentionClickEvent>() {
        @Override
        public void onEvent(MentionClickEvent event) {
            FeedAnalytics.logEvent(FeedAnalytics.createEvent("mention_tap", event.item, module).put("target_username", event.username),
                    event.item, module, -1);
            push(ProfileNavigation.getInstance().openProfileByName(userSession, event.username));
        }
    };

    public LinkClickController(UserSession userSession, ThreadedCommentsAdapter adapter, Fragment fragment,
                               SponsoredInfo module, CommentRenderCache renderCache) {
        this.userSession = userSession;
        this.fragment = fragment;
        this.module = module;
    }

    private void push(Fragment target) {
        if (target == null || this.fragment.getFragmentManager() == null) {
            return;
        }
        BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
        request.fragment = target;
        request.commit(BackStackTransition.PUSH);
    }

    @Override
    public void onResume() {
        EventBus.instance.register(HashtagClickEvent.class, this.hashtagListener);
        EventBus.instance.register(MentionClickEvent.class, this.mentionListener);
    }

    @Override
    public void onPause() {
        EventBus.instance.unregister(HashtagClickEvent.class, this.hashtagListener);
        EventBus.instance.unregister(MentionClickEvent.class, this.mentionListener);
    }
}
