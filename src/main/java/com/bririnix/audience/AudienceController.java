package com.bririnix.audience;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bririnix.audience.fragment.factory.AudienceFragmentFactory;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.user.account.User;
import com.dalnera.user.api.response.UserListResponse;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.creation.fragment.CreationShareFragment;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

/**
 * Opens the close friends (audience) list of the logged-in user: the list itself on one of its
 * tabs, or its setup screen while the list is still empty.
 */
public class AudienceController {
    /** The preference that holds how many members the user's list has, as last fetched. */
    public static final String MEMBER_COUNT_KEY = "close_friends_member_count";
    public static final String ARG_USER_ID = "AuthHelper.USER_ID";
    public static final String ARG_ENTRY_POINT = "audience_entry_point";
    public static final String ARG_SECTION = "audience_section";
    public static final String ARG_NUX_ENTRY_POINT = "favorites_nux_entry_point";

    /** Whether the user's audience info has been fetched since the app started. */
    public static boolean fetched;

    private final FragmentActivity activity;
    private final UserSession userSession;

    public AudienceController(FragmentActivity activity, UserSession userSession) {
        this.activity = activity;
        this.userSession = userSession;
    }

    /** Whether the close friends list is switched on for this user. */
    public static boolean isEnabled() {
        return AccessExperiments.audienceControlEnabled.get().booleanValue();
    }

    /** Whether sharing to close friends can be offered. */
    public static boolean isAvailable() {
        return isEnabled();
    }

    /** Whether the user's close friends list has members. */
    public final boolean hasMembers() {
        return AnalyticsPrefs.getInstance(this.userSession).prefs.getInt(MEMBER_COUNT_KEY, 0) > 0;
    }

    /** Same as {@link #hasMembers()}. */
    public final boolean hasAudience() {
        return hasMembers();
    }

    /** Opens the close friends list on the given tab. */
    public final void open(AudienceEntryPoint entryPoint, AudienceSection section) {
        BackStackRequest request = new BackStackRequest(this.activity);
        request.fragment = AudienceFragmentFactory.create();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_USER_ID, this.userSession.user.id);
        arguments.putSerializable(ARG_ENTRY_POINT, entryPoint);
        arguments.putSerializable(ARG_SECTION, section);
        request.arguments = arguments;
        request.commit(BackStackTransition.DEFAULT);
    }

    /**
     * Adds the user to the close friends list (the audience dialog's "add" button): the server is
     * told through the host's loaders, and the member count kept here follows once it answers.
     */
    public final void show(LoaderHelper loaderHelper, User user, BaseListFragment host, AudienceEntryPoint entryPoint) {
        if (user == null) {
            return;
        }
        ApiRequest<UserListResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.POST;
        request.path = "friendships/set_besties/";
        request.addParam("add", user.pk);
        request.addParam("source", entryPoint == null ? "settings" : entryPoint.toString());
        request.responseHandler = new JsonResponseHandler<>(UserListResponse.class);
        request.signed = true;
        ApiRequest<UserListResponse> task = request.build();
        task.callback = new ApiCallback<UserListResponse>() {
            @Override
            public void onSuccess(UserListResponse response) {
                AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(userSession);
                prefs.prefs.edit().putInt(MEMBER_COUNT_KEY, prefs.prefs.getInt(MEMBER_COUNT_KEY, 0) + 1).apply();
            }
        };
        loaderHelper.schedule(task);
    }

    /**
     * Starts building the list from the share sheet or shortcut: the setup screen, whose Next
     * button then opens the list.
     */
    public final void startSetup(AudienceEntryPoint entryPoint, CreationShareFragment shareFragment) {
        BackStackRequest request = new BackStackRequest(this.activity);
        request.fragment = new FavoritesNuxFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_USER_ID, this.userSession.user.id);
        arguments.putSerializable(ARG_NUX_ENTRY_POINT, EntryPoint.OTHER);
        arguments.putSerializable(ARG_ENTRY_POINT, entryPoint);
        request.arguments = arguments;
        request.commit(BackStackTransition.DEFAULT);
    }
}
