package com.bririnix.newsfeed.ads;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.BaseFragment2;
import com.dalnera.base.fragment.Refreshable;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The root of the news tab: it holds the "You" activity feed (NewsfeedYouFragment) as its child
 * and handles what its rows open (a user's profile, the suggested people, the recent followers).
 * The child's rows log their impressions through impressionTracker, once per story until the
 * feed is refreshed or the tab is left.
 */
public final class NewsfeedPagerFragment extends NewsfeedFragment implements NewsfeedRowDelegate {
    private static final String CHILD_TAG = "newsfeed_you";

    public final ImpressionTracker impressionTracker = new ImpressionTracker();
    public final SeeAllListener rowListener = new SeeAllRowListener();
    UserSession session;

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
    public void onChildViewCreated(BaseFragment2 child) {
        NewsfeedBadgeState.forSession(this.session).badgeShown = false;
    }

    @Override
    public String getModuleName() {
        return "newsfeed";
    }

    @Override
    public void onStoryClicked(FeedItem story, int position) {
        onUserClicked(story.userId, position);
    }

    @Override
    public void onUserClicked(String userId, int position) {
        if (userId != null) {
            open(ProfileNavigation.getInstance().createProfileFragment(this.session, userId));
        }
    }
}
