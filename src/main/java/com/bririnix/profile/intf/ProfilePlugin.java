package com.bririnix.profile.intf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.service.session.UserSession;

/**
 * What the profile part offers the rest of the app: builders and fragments of profile screens,
 * the options of the viewer's own post, and the change-email screen. The app's start sets
 * instance.
 */
public abstract class ProfilePlugin {
    public static ProfilePlugin instance;

    public static ProfilePlugin getInstance() {
        return instance;
    }

    /** Makes the profile fragments. */
    public abstract ProfileNavigation getFragmentFactory();

    /** Makes the builders of profile screens (create). */
    public ProfilePlugin getIntentFactory() {
        return this;
    }

    /** Makes the builders of profile screens (create); the same factory as getIntentFactory. */
    public ProfilePlugin getArgsFactory() {
        return this;
    }

    /** A builder of a profile screen seen by the session's user. */
    public abstract ProfileIntentBuilder create(UserSession session);

    /** Shows the options of the viewer's own post. */
    public abstract void showPostOptions(Activity activity, UserSession session, LoaderManager loaderManager, FeedItem item);

    /** The screen that changes the signed-in user's email, filled with the given address. */
    public abstract Fragment createChangeEmailFragment(String email, String entryPoint);
}
