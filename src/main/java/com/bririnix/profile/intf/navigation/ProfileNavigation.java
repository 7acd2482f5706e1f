package com.bririnix.profile.intf.navigation;

import android.os.Bundle;

import com.bririnix.profile.detail.EditProfileFragment;
import com.bririnix.profile.detail.EditableProfileHeader;
import com.bririnix.profile.detail.ProfileFragment;
import com.bririnix.profile.detail.UserDetailFragmentBuilder;
import com.bririnix.profile.intf.ProfileIntentBuilder;
import com.dalnera.base.fragment.BaseFragment2;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * The one way other screens open profile screens: a user's profile by id or by name, the own
 * profile, and the profile editor.
 */
public class ProfileNavigation {
    public static final ProfileNavigation instance = new ProfileNavigation();

    public static ProfileNavigation getInstance() {
        return instance;
    }

    /** A builder of a profile screen, to be handed to createProfileFragment. */
    public ProfileIntentBuilder newProfileIntentBuilder() {
        return new UserDetailFragmentBuilder(AppContextHolder.context);
    }

    public BaseFragment2 createProfileFragment(ProfileIntentBuilder builder) {
        return builder.build();
    }

    /** The profile of the user with this id, seen by the session's user. */
    public BaseFragment2 createProfileFragment(UserSession session, String userId) {
        return newProfileIntentBuilder().setUserSession(session).setUserId(userId).build();
    }

    /** The profile of the user with this username, seen by the session's user. */
    public BaseFragment2 openProfileByName(UserSession session, String username) {
        return newProfileIntentBuilder().setUserSession(session).setUsername(username).build();
    }

    /**
     * The signed-in user's own profile; tabRoot when it is the root of the profile tab rather than
     * a screen pushed over another one.
     */
    public BaseFragment2 createSelfProfileFragment(boolean tabRoot) {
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
