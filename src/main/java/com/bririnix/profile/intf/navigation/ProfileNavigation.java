package com.bririnix.profile.intf.navigation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;

import com.bririnix.api.ProfileResponse;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.profile.detail.TagSettingsFragment;
import com.bririnix.requests.ProfileRequestFactory;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.user.store.UserStore;

import com.bririnix.profile.detail.BiographyEditFragment;
import com.bririnix.profile.detail.EditProfileFragment;
import com.bririnix.profile.detail.EditableProfileHeader;
import com.bririnix.profile.detail.ProfileFragment;
import com.bririnix.profile.detail.UserDetailFragmentBuilder;
import com.bririnix.profile.intf.ProfileIntentBuilder;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * The one way other screens open profile screens: a user's profile by id or by name, the own
 * profile, and the profile editor.
 */
public class ProfileNavigation {
    public static final ProfileNavigation instance = new ProfileNavigation();
    public static final ProfileNavigation INSTANCE = instance;

    public static ProfileNavigation getInstance() {
        return instance;
    }

    public static ProfileNavigation instance() {
        return instance;
    }

    /** The factory of the profile's settings screens: this navigation itself. */
    public ProfileNavigation getFragmentFactory() {
        return this;
    }

    /** The settings of the photos the signed-in user is tagged in. */
    public TagSettingsFragment createTagSettingsFragment() {
        TagSettingsFragment fragment = new TagSettingsFragment();
        fragment.setArguments(currentUserArguments());
        return fragment;
    }

    /** The signed-in user's profile settings, opened from the given entry point. */
    public EditProfileFragment createProfileSettingsFragment(String entryPoint) {
        EditProfileFragment fragment = createEditProfileFragment();
        fragment.getArguments().putString("EditProfileFragment.ENTRY_POINT", entryPoint);
        return fragment;
    }

    /** Pushes the signed-in user's own profile over the screen of the given activity. */
    public static void openOwnProfile(Context context, UserSession session, LoaderManager loaderManager, FeedItem item) {
        BackStackRequest request = new BackStackRequest(((FragmentActivity) context).getSupportFragmentManager());
        request.fragment = instance.createSelfProfileFragment(false);
        request.commit(BackStackTransition.DEFAULT);
    }

    /**
     * The profile tab was selected: the signed-in user is fetched again so that the tab's header
     * shows fresh counts; the store tells the screens that show the user.
     */
    public void onTabSelected() {
        UserSession session = UserSessionManager.instance != null ? UserSessionManager.instance.getSession() : null;
        if (session == null) {
            return;
        }
        ApiRequest<ProfileResponse> request = ProfileRequestFactory.createUserInfoRequest(session, session.user.pk, null, true);
        request.callback = new ApiCallback<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse response) {
                if (response.user != null && UserStore.instance != null) {
                    UserStore.instance.update(response.user);
                }
            }
        };
        TaskScheduler.INSTANCE.schedule(request);
    }

    /** A builder of a profile screen, to be handed to createProfileFragment. */
    public ProfileIntentBuilder newProfileIntentBuilder() {
        return new UserDetailFragmentBuilder(AppContextHolder.context);
    }

    public BaseListFragment createProfileFragment(ProfileIntentBuilder builder) {
        return builder.build();
    }

    /**
     * The screen that edits a biography with linked people and hashtags (edit profile opens it
     * when bio linking is on), for the current session.
     */
    public BaseListFragment createFragment() {
        BaseListFragment fragment = new BiographyEditFragment();
        Bundle arguments = new Bundle();
        arguments.putString("AuthHelper.USER_ID", UserSessionManager.instance.getSession().userId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The profile screen that the builder describes. */
    public BaseListFragment createFragment(ProfileIntentBuilder builder) {
        return builder.build();
    }

    /** The profile of the user with this id (pk), seen by the session's user. */
    public BaseListFragment createFragmentForUser(UserSession session, String userId) {
        return createProfileFragment(session, userId);
    }

    /** The profile of the user with this id, seen by the session's user. */
    public BaseListFragment createProfileFragment(UserSession session, String userId) {
        return newProfileIntentBuilder().setUserSession(session).setUserId(userId).build();
    }

    /** The profile of the user with this username, seen by the session's user. */
    public BaseListFragment openProfileByName(UserSession session, String username) {
        return newProfileIntentBuilder().setUserSession(session).setUsername(username).build();
    }

    /**
     * The signed-in user's own profile; tabRoot when it is the root of the profile tab rather than
     * a screen pushed over another one.
     */
    public BaseListFragment createSelfProfileFragment(boolean tabRoot) {
        ProfileFragment fragment = new EditableProfileHeader();
        Bundle arguments = currentUserArguments();
        arguments.putBoolean("ProfileFragment.IS_TAB_ROOT", tabRoot);
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The signed-in user's profile editor. */
    public EditProfileFragment createEditProfileFragment() {
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(currentUserArguments());
        return fragment;
    }

    private static Bundle currentUserArguments() {
        Bundle arguments = new Bundle();
        UserSessionManager manager = UserSessionManager.instance;
        UserSession session = manager != null ? manager.getSession() : null;
        if (session != null) {
            arguments.putString("AuthHelper.USER_ID", session.userId);
        }
        return arguments;
    }
}
