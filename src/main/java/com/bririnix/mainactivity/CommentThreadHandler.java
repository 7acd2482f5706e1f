/*
 * Builds the root back-stack request for a comment thread from the media id and target comment id
 * stored by CommentLinkHandler.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class CommentThreadHandler implements TabRootFactory {

    final MainController navigator;

    CommentThreadHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final BackStackRequest createRootFragment(
            UserSession session, android.support.v4.app.FragmentManager fragmentManager,
            Bundle extras) {
        final String mediaId = extras.getString("CommentThreadFragment.MEDIA_ID");
        final String targetCommentId = extras.getString("CommentThreadFragment.TARGET_COMMENT_ID");
        BackStackRequest request = new BackStackRequest(fragmentManager);
        // The boolean and null arguments are literals, so they are the same for every thread
        // opened this way. Only the two ids vary, and either may be null if the link lacked it.
        request.fragment = MediaNavigationFactory.instance.createCommentThreadFragment(mediaId, false, null, true, false, targetCommentId);
        return request;
    }

}
