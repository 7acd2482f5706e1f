/*
 * Shows a viewer for the story id and feed channel id in the extras, using the session of the user
 * id that is also carried there.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;

import com.bririnix.explore.analytics.ExploreHost;
import com.dalnera.base.activity.BaseActivity;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

final class DirectThreadHandler implements ActionHandler {

    final MainController navigator;

    DirectThreadHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final boolean handle(BaseActivity activity, Bundle extras) {
        final String userId = extras.getString("AuthHelper.USER_ID");
        // The user id is read from "AuthHelper.USER_ID", the same key that NewsLinkHandler and
        // SearchFeedLinkHandler write.
        final UserSession session = UserSessionManager.instance.getSession(userId);
        // The viewer opens over the screen of the tab that the link selected.
        android.support.v4.app.FragmentManager fragmentManager = ((MainTabActivity) activity).getCurrentFragmentManager();
        ExploreHost effect = ExploreHost.instance;
        String storyId = extras.getString("id");
        // The "type" extra is used as the feed channel id. SearchFeedLinkHandler defaults it to
        // "feed_channel" when the link has none.
        String feedChannelId = extras.getString("type");
        effect.showViewer(fragmentManager, activity, storyId, feedChannelId, session);
        return true;
    }

}
