/*
 * When a story hide or unhide completes, logs "hide_story" or "unhide_story" through
 * ProfileMenuBuilder.logAction, chosen by user.isReelBlocked at that moment.
 */
package com.bririnix.profile.detail;

import com.dalnera.user.follow.HideStoryCallback;

final class HideStoryListener implements HideStoryCallback {
    final ProfileMenuBuilder controller;

    HideStoryListener(ProfileMenuBuilder controller) {
        this.controller = controller;
    }

    @Override
    public final void onComplete() {
        String action = controller.user.isReelBlocked ? "hide_story" : "unhide_story";
        controller.logAction(action);
    }
}
