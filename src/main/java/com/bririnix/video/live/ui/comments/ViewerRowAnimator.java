/*
 * Applies one opacity to every visible part of a viewer row.
 */
package com.bririnix.video.live.ui.comments;

public final class ViewerRowAnimator {
    static void setRowAlpha(ViewerRowHolder viewerRowHolder, float alpha) {
        boolean hasInviteView;
        // The avatar takes an integer alpha from 0 to 255, so 0.5 becomes 127 after truncation.
        viewerRowHolder.avatar.setImageAlpha((int) (255.0f * alpha));
        viewerRowHolder.subtitle.setAlpha(alpha);
        viewerRowHolder.title.setAlpha(alpha);
        // Checking inflatedView first means the invite view is only dimmed once it has been
        // inflated.
        if (viewerRowHolder.inviteStub.inflatedView != null) {
            hasInviteView = true;
        } else {
            hasInviteView = false;
        }
        if (hasInviteView) {
            viewerRowHolder.inviteStub.getView().setAlpha(alpha);
        }
    }
}
