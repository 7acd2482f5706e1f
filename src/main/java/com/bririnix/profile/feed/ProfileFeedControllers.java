/*
 * Creates one ProfileFeedLoader for each requested tab at construction and sends later load calls
 * to the loader for that tab. All the loaders share the same context, session, loader manager and
 * fragment holder.
 */
package com.bririnix.profile.feed;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.bririnix.profile.detail.FragmentHolder;
import com.bririnix.profile.tab.ProfileTab;
import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.List;

public final class ProfileFeedControllers {

    /**
     * Keyed by tab, so only tabs from the constructor's list have an entry, and a duplicate tab in
     * the list replaces the earlier loader.
     */
    public final HashMap<ProfileTab, ProfileFeedLoader> controllers = new HashMap<>();

    public ProfileFeedControllers(Context context, UserSession userSession,
                                  LoaderManager fragmentManager, FragmentHolder fragmentHolder, boolean profileFeedMediaFixed, List<ProfileTab> tabs) {
        for (ProfileTab tab : tabs) {
            controllers.put(tab, new ProfileFeedLoader(context, userSession, fragmentManager, profileFeedMediaFixed, fragmentHolder, tab));
        }
    }

    public final void loadFeed(ProfileTab tab, boolean isFirstLoad, boolean checkForUpdates, String userId, String username) {
        // A tab that was not in the constructor's list makes get return null, so this call throws
        // NullPointerException.
        controllers.get(tab).load(isFirstLoad, checkForUpdates, userId, username);
    }
}
