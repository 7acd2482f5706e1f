package com.bririnix.reels.fragment;

import android.view.View;

import com.dalnera.share.facebook.FacebookAuthReason;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;

/**
 * A tap on the "share your story to Facebook" row: without a linked Facebook account allowed to
 * post, it asks for that first; the settings' Facebook callback turns sharing on when it is granted.
 */
final class StoryXpostAuxListener implements View.OnClickListener {
    final ReelSettingsFragment fragment;

    StoryXpostAuxListener(ReelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!FacebookSession.isLinked() || !FacebookSession.isSharingAuthorized()) {
            fragment.facebookShareHelper.authorize(FacebookPermission.PUBLISH_AS_SELF, FacebookAuthReason.SHARE);
        }
    }
}
