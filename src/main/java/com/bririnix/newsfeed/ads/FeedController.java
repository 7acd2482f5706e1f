package com.bririnix.newsfeed.ads;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.api.SuggestedUsersRequests;
import com.bririnix.hashtag.follow.FollowController;
import com.bririnix.netego.carousel.CarouselSession;
import com.bririnix.newsfeed.adapters.SuggestedUsersAdapter;
import com.bririnix.profile.intf.ProfileIntentBuilder;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.FeedSection;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.FollowStatusResponse;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.user.view.row.UserRowDelegate;

/**
 * The discover-people screen of the activity feed: users suggested to follow (discover/suggested_users/),
 * narrowed by a search filter, with a suggestion carousel among them. Its child sections (the follow
 * roll-up) load on their own and report here.
 */
public final class FeedController extends BaseListFragment implements ActionBarConfigurer, UserRowDelegate {
    public UserSession session;
    /** Whether the suggestion carousel that the server sends along is shown. */
    public boolean includeNetego;
    /** The search text that narrows the list, or null. */
    public String filter;
    public boolean isFetching;
    /** Puts a user that the bus hands on into the list in place of its older copy. */
    public final UserRowUpdater delegate = new UserRowUpdater();
    private SuggestedUsersAdapter adapter;
    private FollowEventListener followListener;
    private NewsfeedEventListener userListener;
    private boolean failureShown;

    /** Replaces a listed user by the copy that an event carries. */
    public final class UserRowUpdater {
        public void handle(User user) {
            if (user == null || adapter == null) {
                return;
            }
            int index = adapter.users.indexOf(user);
            if (index >= 0) {
                adapter.users.set(index, user);
                SuggestedUsersAdapter.updateRows(adapter);
            }
        }
    }

    public static SuggestedUsersAdapter getAdapter(FeedController controller) {
        return controller.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.session = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.includeNetego = arguments.getBoolean("FeedController.INCLUDE_NETEGO", true);
        CarouselSession carouselSession = new CarouselSession(getFragmentManager(), new FollowController(getContext(), getLoaderManager(), this),
                com.bririnix.feed.recommendation.FeedController.SUGGESTED_USERS, this.session, this);
        this.adapter = new SuggestedUsersAdapter(getContext(), this.session, this, carouselSession, this);
        this.followListener = new FollowEventListener(this, getContext(), this.session, this.adapter);
        this.userListener = new NewsfeedEventListener(this);
        EventBus.instance.register(UserUpdateEvent.class, this.followListener);
        EventBus.instance.register(UserEvent.class, this.userListener);
        setListAdapter(this.adapter);
        fetch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_listview_with_progress, container, false);
    }

    @Override
    public void onDestroy() {
        EventBus.instance.unregister(UserUpdateEvent.class, this.followListener);
        EventBus.instance.unregister(UserEvent.class, this.userListener);
        super.onDestroy();
    }

    /** Asks for the suggested users; the answer replaces the list. */
    public void fetch() {
        ApiRequest request = SuggestedUsersRequests.create(this.session, null, false, false, null, getModuleName(), null, null, null, null, null);
        request.callback = new FeedLoadCallback(this);
        this.isFetching = true;
        schedule(request);
    }

    /** Narrows the list to the users that match the text. */
    public void setFilter(String filter) {
        this.filter = filter;
        this.adapter.setFilter(filter);
    }

    /** A follow change emptied the list: the next suggestions are fetched. */
    public static void onFollowStatusChanged(FeedController controller) {
        if (controller.adapter.users.isEmpty() && !controller.isFetching) {
            controller.fetch();
        }
    }

    /** A child section loaded (or started loading): the list is drawn again around it. */
    public static void sectionLoaded(FeedSection section) {
        Fragment parent = ((Fragment) section).getParentFragment();
        if (parent instanceof FeedController && ((FeedController) parent).adapter != null) {
            ((FeedController) parent).adapter.notifyDataSetChanged();
        }
    }

    /** A child section failed to load: the error is told once. */
    public void sectionFailed(Fragment section) {
        if (!this.failureShown && getActivity() != null) {
            this.failureShown = true;
            Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getModuleName() {
        return "discover_people";
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(R.string.discover_people);
        actionBar.setBackButtonVisible(true);
    }

    @Override
    public void onProfileClicked(User user) {
        ProfileIntentBuilder builder = ProfileNavigation.instance.newProfileIntentBuilder().setUserSession(this.session).setUserId(user.pk).setFromModule(getModuleName());
        BackStackRequest request = new BackStackRequest(getFragmentManager());
        request.fragment = ProfileNavigation.instance.createProfileFragment(builder);
        request.commit(BackStackTransition.DEFAULT);
    }

    /** A user followed from the list leaves it once the new state comes back. */
    @Override
    public void onUserUpdated(User user) {
        this.adapter.removableUsers.add(user);
    }

    @Override
    public void onRefresh() {
        fetch();
    }

    @Override
    public void onFollowStatusChanged(FollowStatusResponse response) {
        this.adapter.notifyDataSetChanged();
    }
}
