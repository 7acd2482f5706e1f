package com.bririnix.newsfeed.ads;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.newsfeed.adapters.SeeAllListener;
import com.bririnix.newsfeed.adapters.rows.NewsfeedRowDelegate;
import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.newsfeed.store.NewsfeedBadgeState;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.ReelScrollController;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.Refreshable;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The root of the news tab: it holds the "You" activity feed (NewsfeedYouFragment) as its child
 * and handles what its rows open (a post, a user's profile or story, a hashtag, the suggested
 * people, the recent followers).
 * The child's rows log their impressions through impressionTracker, once per story until the
 * feed is refreshed or the tab is left.
 */
public final class NewsfeedPagerFragment extends NewsfeedFragment implements NewsfeedRowDelegate {
    private static final String CHILD_TAG = "newsfeed_you";

    public final ImpressionTracker impressionTracker = new ImpressionTracker();
    public final SeeAllListener rowListener = new SeeAllRowListener();
    UserSession session;
    /** Opens a tapped ring's story in the viewer once it is loaded (made at the first tap). */
    private ReelScrollController reelController;

    /** Logs the first showing of each story row as a "newsfeed_story_impression". */
    public static final class ImpressionTracker {
        public final Set<String> loggedImpressions = new HashSet<>();

        public void logImpression(FeedItem story, int position, String moduleName) {
            String key = story.userId + ":" + story.text;
            if (this.loggedImpressions.add(key)) {
                AnalyticsEvent event = AnalyticsEvent.obtainForModuleName("newsfeed_story_impression", moduleName)
                        .addString("user_id", story.userId)
                        .addNumber("position", position);
                AnalyticsLogger.getInstance().log(event);
            }
        }
    }

    /** The "see all" rows: suggestions open the suggested people, follows and likes the recent followers. */
    private final class SeeAllRowListener implements SeeAllListener {
        @Override
        public void onSeeAllSuggestions() {
            open(ExploreHost.instance.getChannel().newExplorePeopleFragmentDefault("newsfeed_you", getString(com.bririnix.android.R.string.discover_people)));
        }

        @Override
        public void onSeeAllChronoLikes() {
            openRecentActivity();
        }

        @Override
        public void onSeeAllChronoFollows() {
            openRecentActivity();
        }
    }

    private void openRecentActivity() {
        Fragment fragment = new FollowRequestsFragment();
        fragment.setArguments(getArguments());
        open(fragment);
    }

    private void open(Fragment fragment) {
        BackStackRequest request = new BackStackRequest(getFragmentManager());
        request.fragment = fragment;
        request.commit(BackStackTransition.DEFAULT);
    }

    /** The feed was refreshed: its stories may be logged again and the tab's badge is cleared. */
    public static void onRefresh(Refreshable child) {
        NewsfeedPagerFragment pager = (NewsfeedPagerFragment) ((Fragment) child).getParentFragment();
        pager.impressionTracker.loggedImpressions.clear();
        NewsfeedBadgeState.forSession(pager.session).badgeShown = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getContext());
        view.setId(com.bririnix.android.R.id.newsfeed_child_container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment child = getChildFragmentManager().findFragmentByTag(CHILD_TAG);
        if (child == null) {
            child = new NewsfeedYouFragment();
            child.setArguments(getArguments());
            getChildFragmentManager().beginTransaction()
                    .add(com.bririnix.android.R.id.newsfeed_child_container, child, CHILD_TAG)
                    .commitNow();
        }
        // As a pager shows its page whenever its view is made (back from a screen opened over it
        // too): the child loads its feed once it is visible.
        child.setUserVisibleHint(getUserVisibleHint());
    }

    /** The tab's visibility (the main activity's swipes and tab switches) goes to the child. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Fragment child = isAdded() ? getChildFragmentManager().findFragmentByTag(CHILD_TAG) : null;
        if (child != null) {
            child.setUserVisibleHint(isVisibleToUser);
        }
    }

    /** The child's list exists: the tab counts as looked at. */
    public void onChildViewCreated(BaseListFragment child) {
        NewsfeedBadgeState.forSession(this.session).badgeShown = false;
    }

    @Override
    public String getModuleName() {
        return "newsfeed";
    }

    /** A story's row or media: the post it is about, or its user's profile for a story about no post. */
    @Override
    public void showItem(FeedItem item) {
        if (item.getMedia() != null) {
            open(MediaNavigationFactory.instance.forMedia(item.getMedia().id).build());
        } else {
            showUserAction(item.getUserId(), item, -1);
        }
    }

    @Override
    public void showItemAt(int position, FeedItem item) {
        showItem(item);
    }

    @Override
    public void showItemAtPosition(FeedItem item, int position) {
        showItem(item);
    }

    /** A name of the story's text: that user's profile. */
    @Override
    public void showItemWithText(FeedItem item, int position, String text) {
        onUserDismissed(text, item, position);
    }

    /** A user the story names (its avatar, a name or @mention of its text): the user's profile. */
    @Override
    public void showUserAction(String userId, FeedItem item, int position) {
        if (userId != null) {
            open(ProfileNavigation.getInstance().createProfileFragment(this.session, userId));
        }
    }

    @Override
    public void showHashtag(Hashtag hashtag) {
        open(ExploreHost.instance.getFragmentFactory().openHashtag(hashtag));
    }

    /** The ring around the avatar of a user with a story: the story, once it is loaded. */
    @Override
    public void showReelRing(CachedReel reel, GradientSpinner spinner, CircularImageView avatar) {
        if (this.reelController == null) {
            this.reelController = new ReelScrollController(this, getFragmentManager(), this.session);
        }
        this.reelController.openReel(reel, spinner, avatar, FeedSource.FEED_ITEM_HEADER, null, Collections.singletonList(reel), null, null);
    }

    /** A story's link: its address. */
    @Override
    public void onUserAction(String url, FeedItem item, int position) {
        if (!TextUtils.isEmpty(url)) {
            open(MediaNavigationFactory.instance.forUrl(url));
        }
    }

    /** An @mention (without its '@'): the profile of that name. */
    @Override
    public void onUserDismissed(String username, FeedItem item, int position) {
        open(ProfileNavigation.getInstance().openProfileByName(this.session, username));
    }

    /** A #hashtag of the text (without its '#'): its page. */
    @Override
    public void onUserFollowed(String name, FeedItem item, int position) {
        showHashtag(new Hashtag(name));
    }

    /** A long press on a row: the story's options (hide it). */
    @Override
    public boolean canShowItem(FeedItem item, int position) {
        NewsfeedYouFragment child = (NewsfeedYouFragment) getChildFragmentManager().findFragmentByTag(CHILD_TAG);
        child.adapter.showStoryOptions(item, position);
        return true;
    }

    // The rows of this tab make none of the listeners that call these.
    @Override
    public void onItemLiked(FeedItem item, int position) {
    }

    @Override
    public void onItemFollowed(FeedItem item, int position) {
    }

    @Override
    public void onItemDismissed(FeedItem item, int position) {
    }

    @Override
    public void onItemShown(FeedItem item, int position) {
    }

    @Override
    public void onItemExpanded(FeedItem item, int position) {
    }

    @Override
    public void onItemCollapsed(FeedItem item, int position) {
    }

    @Override
    public void onItemHidden(FeedItem item, int position) {
    }

    @Override
    public void onItemRemoved(FeedItem item, int position) {
    }
}
