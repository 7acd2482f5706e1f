/*
 * Copies the media id and target comment id of a comment link into extras under the keys
 * CommentThreadHandler reads, then chooses the tab.
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.bririnix.navigation.MainTab;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

final class CommentLinkHandler implements UriHandler {

    final MainController navigator;

    CommentLinkHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void handleUri(UserSession session, Uri uri, LinkParams params) {
        params.extras.putString("screen", uri.getHost());
        params.extras.putString("CommentThreadFragment.MEDIA_ID", uri.getQueryParameter("media_id"));
        params.extras.putString("CommentThreadFragment.TARGET_COMMENT_ID", uri.getQueryParameter("target_comment_id"));
        // When the experiment flag is on, the thread opens over the feed tab; otherwise the
        // controller's default tab is used. Missing query parameters are stored as null.
        if (AccessExperiments.lockdownFeedForComments.get()) {
            params.tab = MainTab.FEED;
        } else {
            params.tab = MainController.getDefaultTab();
        }
    }

}
